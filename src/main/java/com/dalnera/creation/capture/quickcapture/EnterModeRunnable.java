package com.dalnera.creation.capture.quickcapture;

/**
 * Runs once the post-capture views are laid out: the edit buttons are sized again to the toolbar's
 * real width (before layout it has none).
 */
final class EnterModeRunnable implements Runnable {
    final PostCaptureEditor controller;

    EnterModeRunnable(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.layoutEditButtons();
    }
}
