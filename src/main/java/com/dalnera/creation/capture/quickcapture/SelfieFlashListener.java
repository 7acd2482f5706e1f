package com.dalnera.creation.capture.quickcapture;

/**
 * Takes the photo once the selfie flash overlay is fully shown.
 */
public final class SelfieFlashListener implements Runnable {
    final QuickCaptureController controller;

    public SelfieFlashListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.captureRunnable.run();
    }
}
