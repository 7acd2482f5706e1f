package com.dalnera.ui.animation;

/**
 * Hears one of the feed's value animations. Each animator calls the hooks of its kind: a fade the
 * {@link FadeAnimatorListener} ones, a {@link ScaleAnimator} the progress, finish and reset ones, a
 * slide the completion one. A listener overrides the hooks it needs; the others do nothing.
 */
public interface AnimationListener extends FadeAnimatorListener {
    /** Each frame, with the progress from 0 to 1. */
    default void onAnimationProgress(float progress) {
    }

    /** The animation ran to its end. */
    default void onAnimationFinished() {
    }

    /** The animation was cancelled before its end. */
    default void onAnimationReset() {
    }

    /** A slide reached its resting place. */
    default void onAnimationComplete() {
    }
}
