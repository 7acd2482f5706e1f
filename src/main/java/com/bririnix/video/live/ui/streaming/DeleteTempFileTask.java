/*
 * Deletes the live capture's temporary video file in the background, and does nothing when the
 * screen has no temp file set.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.common.async.BaseAsyncTask;

final class DeleteTempFileTask extends BaseAsyncTask {
    final LiveCaptureScreen screen;

    public DeleteTempFileTask(LiveCaptureScreen screen) {
        this.screen = screen;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // The screen's tempFile field is read when the task runs, not when the task is created.
        if (this.screen.tempFile != null) {
            this.screen.tempFile.delete();
        }
        return null;
    }
}
