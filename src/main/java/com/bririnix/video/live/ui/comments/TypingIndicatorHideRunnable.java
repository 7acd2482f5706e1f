/*
 * Runnable that hides its TypingIndicator when run; it is the indicator's hideRunnable.
 */
package com.bririnix.video.live.ui.comments;

final class TypingIndicatorHideRunnable implements Runnable {
    final TypingIndicator controller;

    TypingIndicatorHideRunnable(TypingIndicator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.hide();
    }
}
