/*
 * Applies each frame of an integer ValueAnimator to the comments layout offset, flagging the last
 * frame of an animation toward its end.
 */
package com.bririnix.video.live.ui.comments;

import android.animation.ValueAnimator;

final class OffsetAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final boolean animateToEnd;
    final AbstractCommentsController controller;
    final int targetOffset;

    OffsetAnimatorListener(AbstractCommentsController commentsController, boolean toEnd, int offset) {
        controller = commentsController;
        animateToEnd = toEnd;
        targetOffset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int offset = (Integer) animator.getAnimatedValue();

        // The flag is 1 only when animating to the end and the frame equals targetOffset: with a
        // target of 300, frames 120 and 300 give 0 and then 1.
        boolean animationEnded = animateToEnd && offset == targetOffset;

        this.controller.setCommentsLayout(offset, animationEnded ? 1 : 0);
    }
}
