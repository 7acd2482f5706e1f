package com.dalnera.creation.capture.quickcapture;

/**
 * Raises the cover over the camera preview (the controller's show step).
 */
final class ShowRunnable implements Runnable {
    final QuickCaptureController controller;

    ShowRunnable(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        QuickCaptureController.showCameraCover(this.controller);
    }
}
