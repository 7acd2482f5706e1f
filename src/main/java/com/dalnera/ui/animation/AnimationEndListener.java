package com.dalnera.ui.animation;

/** Hears that an animation reached its end. */
public interface AnimationEndListener {
    void onAnimationEnd();
}
