package com.dalnera.ui.widget.base;

import android.animation.Animator;

/**
 * An AnimatorListener whose callbacks do nothing, so that a subclass overrides only the ones it
 * needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
