package com.dalnera.creation.capture.quickcapture;

/**
 * Ends entering post-capture editing: with the buttons sized, the edit controls are shown (full
 * alpha, in place).
 */
final class EnterModeFinishRunnable implements Runnable {
    final PostCaptureEditor controller;

    EnterModeFinishRunnable(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.modeEntered) {
            this.controller.setControlsAlpha(1.0F);
        }
    }
}
