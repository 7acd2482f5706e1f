package com.dalnera.creation.capture.quickcapture;

/**
 * Checks again, a second after a change, whether the face effects are ready, and updates the face
 * effect button to match.
 */
final class DelayedEffectCheckRunnable implements Runnable {
    final QuickCaptureController controller;

    DelayedEffectCheckRunnable(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.updateFaceEffectButton();
    }
}
