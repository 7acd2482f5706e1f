package com.dalnera.ui.animation;

/** Hears that an animation finished, after its end listener. */
public interface AnimationFinishedListener {
    void onAnimationFinished();
}
