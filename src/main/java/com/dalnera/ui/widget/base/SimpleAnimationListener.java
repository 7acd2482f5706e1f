package com.dalnera.ui.widget.base;

import android.view.animation.Animation;

/**
 * An AnimationListener whose callbacks do nothing, so that a subclass overrides only the ones it
 * needs.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
