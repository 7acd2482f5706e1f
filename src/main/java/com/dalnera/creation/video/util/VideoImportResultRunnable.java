package com.dalnera.creation.video.util;

/**
 * Hands the result of a video import to its callback, if the callback is still alive.
 */
final class VideoImportResultRunnable implements Runnable {
    final VideoImportTask task;
    final String path;

    VideoImportResultRunnable(VideoImportTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public final void run() {
        VideoImportCallback callback = (VideoImportCallback) this.task.callback.get();
        if (callback != null) {
            callback.onVideoImported(this.path);
        }
    }
}
