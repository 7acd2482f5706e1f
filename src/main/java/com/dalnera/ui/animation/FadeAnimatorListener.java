package com.dalnera.ui.animation;

/**
 * Hears a {@link FadeAnimator} (held weakly by it): the view it stands for is shown at full alpha
 * at the start, follows each alpha step of the fade, and is told when the fade has ended. Each
 * hook does nothing unless the listener overrides it.
 */
public interface FadeAnimatorListener {
    default void onAnimationStart() {
    }

    default void onAlphaUpdate(float alpha) {
    }

    default void onAnimationEnd() {
    }
}
