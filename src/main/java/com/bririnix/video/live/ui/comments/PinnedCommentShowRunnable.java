/*
 * Plays the typing indicator's entrance. The view becomes visible, the avatar grows from scale 0
 * to 1, and the text slides in from one text width to the left; both animations run for 300 ms
 * with deceleration. The pulse view is reset to full size first, and when the avatar animation
 * ends, pulseOutRunnable starts the pulse loop.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class PinnedCommentShowRunnable implements Runnable {
    final TypingIndicator controller;

    PinnedCommentShowRunnable(TypingIndicator controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        TypingIndicator controller = this.controller;
        controller.stubHolder.getView().setVisibility(View.VISIBLE);
        controller.avatarView.setScaleX(0);
        controller.avatarView.setScaleY(0);
        controller.pulseView.setScaleX(1);
        controller.pulseView.setScaleY(1);
        controller.typingText.setTranslationX(-controller.typingText.getWidth());
        controller.avatarView.animate()
                 .scaleX(1)
                 .scaleY(1)
                 .setInterpolator(new DecelerateInterpolator())
                 .setDuration(300)
                 .withEndAction(controller.pulseOutRunnable);
        controller.typingText.animate().translationX(0)
                             .setInterpolator(new DecelerateInterpolator())
                             .setDuration(300);
    }
}
