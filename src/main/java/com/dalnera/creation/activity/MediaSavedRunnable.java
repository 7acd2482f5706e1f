package com.dalnera.creation.activity;

/**
 * Run on the UI thread once the creation's media is saved to its file: the activity moves the
 * flow on to sharing.
 */
final class MediaSavedRunnable implements Runnable {
    final MediaCaptureActivity activity;

    MediaSavedRunnable(MediaCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onMediaSaved();
    }
}
