package com.dalnera.creation.capture.quickcapture;

/**
 * Lowers the cover over the camera preview (the controller's hide step).
 */
final class HideRunnable implements Runnable {
    final QuickCaptureController controller;

    HideRunnable(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        QuickCaptureController.hideCameraCover(this.controller);
    }
}
