/*
 * Second half of the pulse loop: grows the pulse view back to full size over 1000 ms with
 * ease-in-out, then hands off to pulseOutRunnable, which shrinks it again. One full pulse
 * therefore takes 2000 ms, and the loop repeats until hide cancels the animation.
 */
package com.bririnix.video.live.ui.comments;

import android.view.animation.AccelerateDecelerateInterpolator;

final class TypingIndicatorPulseInRunnable implements Runnable {
    final TypingIndicator controller;

    TypingIndicatorPulseInRunnable(TypingIndicator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        TypingIndicator controller = this.controller;
        controller.pulseView.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(1000)
                            .withEndAction(controller.pulseOutRunnable);
    }
}
