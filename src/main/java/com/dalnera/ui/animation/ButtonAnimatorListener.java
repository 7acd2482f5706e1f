package com.dalnera.ui.animation;

/**
 * Hears a feed button's bounce animation (the save button's, for one): its start, each frame's
 * progress from 0 to 1, and its end, so that a view beside the button can follow it.
 */
public interface ButtonAnimatorListener {
    void onAnimationStart();

    void onAnimationProgress(float progress);

    void onAnimationEnd();
}
