/*
 * First half of the pulse loop, started when the avatar entrance ends: shrinks the pulse view to
 * scale 0 over 1000 ms with ease-in-out, then hands off to pulseInRunnable. The two alternate
 * until hide cancels pulseView's animation.
 */
package com.bririnix.video.live.ui.comments;

import android.view.animation.AccelerateDecelerateInterpolator;

final class TypingIndicatorPulseOutRunnable implements Runnable {

    final TypingIndicator controller;

    TypingIndicatorPulseOutRunnable(TypingIndicator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        TypingIndicator controller = this.controller;
        controller.pulseView.animate()
                            .scaleX(0)
                            .scaleY(0)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(1000)
                            .withEndAction(controller.pulseInRunnable);
    }
}
