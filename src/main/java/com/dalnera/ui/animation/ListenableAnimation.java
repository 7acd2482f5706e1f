package com.dalnera.ui.animation;

/**
 * A {@link ScaleAnimator} whose listener is held strongly, set by the code that runs it (the
 * comment impression tracker) and kept for as long as the animation lives.
 */
public class ListenableAnimation extends ScaleAnimator {
    public AnimationListener listener;

    /** Puts the animation back at its start for a new run: a run still going stops unheard. */
    public void reset() {
        animation.stopQuietly();
        notifyProgress(0.0f);
    }

    @Override
    protected AnimationListener currentListener() {
        return listener;
    }
}
