/*
 * Restarts the animation whenever it ends while the owning SwipeHintAnimator's repeating flag is
 * false, so the hint loops until that flag is set.
 */
package com.bririnix.canvas.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PulseAnimatorListener extends AnimatorListenerAdapter {
    final SwipeHintAnimator owner;

    PulseAnimatorListener(SwipeHintAnimator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.owner.repeating) {
            animation.start();
        }

    }
}
