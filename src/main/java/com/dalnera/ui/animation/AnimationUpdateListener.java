package com.dalnera.ui.animation;

/** Hears each frame of an animation with its progress, from 0 at the start to 1 at the end. */
public interface AnimationUpdateListener {
    void onAnimationUpdate(float progress);
}
