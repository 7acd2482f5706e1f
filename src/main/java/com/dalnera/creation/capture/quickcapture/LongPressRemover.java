package com.dalnera.creation.capture.quickcapture;

/**
 * Starts the camera once the capture screen has been laid out: posted when the permissions arrive
 * before the root view has a size, and removed again when the camera stops first.
 */
final class LongPressRemover implements Runnable {
    final QuickCaptureController controller;

    LongPressRemover(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        QuickCaptureController.startCamera(this.controller);
    }
}
