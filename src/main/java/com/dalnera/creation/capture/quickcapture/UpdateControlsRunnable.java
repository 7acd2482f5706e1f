package com.dalnera.creation.capture.quickcapture;

/**
 * Brings the camera controls in line with the camera's state: the flash button, the face effect
 * button and the top buttons.
 */
final class UpdateControlsRunnable implements Runnable {
    final QuickCaptureController controller;

    UpdateControlsRunnable(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        QuickCaptureController.updateFlashButton(this.controller);
        this.controller.updateFaceEffectButton();
        this.controller.updateTopButtons();
    }
}
