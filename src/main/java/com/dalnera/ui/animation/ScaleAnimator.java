package com.dalnera.ui.animation;

import java.lang.ref.WeakReference;

/**
 * A feed item's scale animation: a run from 0 to 1 whose frames, end and cancellation its listener
 * hears. The listener is held weakly, so a recycled view that listens is not kept alive.
 */
public class ScaleAnimator {
    /** How long a run lasts, in milliseconds. */
    public static final long DURATION_MS = 300;

    public final ValueAnimation animation = new ValueAnimation(this);
    public WeakReference<ScaleAnimatorListener> listener;

    /** Starts a run from the beginning. */
    public void start() {
        animation.start(DURATION_MS, 0);
    }

    /** The listener that hears this animation now, or null. */
    protected AnimationListener currentListener() {
        return listener != null ? listener.get() : null;
    }

    void notifyProgress(float progress) {
        AnimationListener current = currentListener();
        if (current != null) {
            current.onAnimationProgress(progress);
        }
    }

    void notifyFinished() {
        AnimationListener current = currentListener();
        if (current != null) {
            current.onAnimationFinished();
        }
    }

    void notifyReset() {
        AnimationListener current = currentListener();
        if (current != null) {
            current.onAnimationReset();
        }
    }
}
