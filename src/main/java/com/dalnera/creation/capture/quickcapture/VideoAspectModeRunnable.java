/*
 * Tells the captured video preview's sensor listener the aspect mode when run: "aspect_fill" if
 * built with aspectFill true, else "aspect_fit", fixed when constructed.
 */
package com.dalnera.creation.capture.quickcapture;

final class VideoAspectModeRunnable implements Runnable {
    final boolean aspectFill;
    final CapturedVideoController previewController;

    VideoAspectModeRunnable(CapturedVideoController capturedVideoController, boolean aspectFill) {
        this.previewController = capturedVideoController;
        this.aspectFill = aspectFill;
    }

    @Override
    public final void run() {
        this.previewController.sensorListener.onModeChanged(this.aspectFill ? "aspect_fill" : "aspect_fit");
    }
}
