/*
 * Runnable that, when run, passes 1.0 to the b method of the spring held by the captured-video
 * controller's photoEditor.
 */
package com.dalnera.creation.capture.quickcapture;

final class AnimateOutRunnable implements Runnable {
    final CapturedVideoController previewController;

    AnimateOutRunnable(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
    }

    @Override
    public final void run() {
        this.previewController.photoEditor.spring.b(1.0d);
    }
}
