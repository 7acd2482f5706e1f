/*
 * Sets the tracking progress dialog's bar to the value fixed at construction.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.nux.TrackingProgressDialog;

final class ProgressRunnable implements Runnable {
    final int progress;
    final ReaderCallbacks controller;

    ProgressRunnable(ReaderCallbacks controller, int progress) {
        this.controller = controller;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // With no dialog open, run does nothing.
        if (this.controller.progressDialog != null) {
            TrackingProgressDialog progressDialog = this.controller.progressDialog;
            int value = this.progress;
            progressDialog.progressBar.setProgress(value);
        }
    }
}
