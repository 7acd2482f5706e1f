package com.dalnera.creation.capture.quickcapture.text;

/**
 * Redraws the text's background once the field has laid out its new text.
 */
final class UpdateBackgroundRunnable implements Runnable {
    final TextBackgroundControl control;

    UpdateBackgroundRunnable(TextBackgroundControl control) {
        this.control = control;
    }

    @Override
    public final void run() {
        this.control.updateBackground(false);
    }
}
