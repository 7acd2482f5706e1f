/*
 * Clears resetPending before running the controller's resetRunnable, so the flag is already false
 * while that reset runs.
 */
package com.dalnera.creation.capture.quickcapture;

final class ResetCaptureRunnable implements Runnable {
    final QuickCaptureController controller;

    ResetCaptureRunnable(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void run() {
        this.controller.resetPending = false;
        this.controller.resetRunnable.run();
    }
}
