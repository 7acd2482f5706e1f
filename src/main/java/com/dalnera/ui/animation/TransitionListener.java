package com.dalnera.ui.animation;

/**
 * Hears a feed item's label or translate transition (a {@link TransitionAnimator}, which holds it
 * weakly): told when the transition has run to its end.
 */
public interface TransitionListener {
    void onTransitionEnd();
}
