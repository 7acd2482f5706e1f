package com.dalnera.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Reports the start and the end of a {@link ValueAnimation}'s run to its owner: a run that ends by
 * itself is finished, one that is cancelled is reset. Either way the animation is idle again.
 */
public class AnimationLifecycleListener extends AnimatorListenerAdapter {
    private final ValueAnimation animation;
    private boolean cancelled;

    public AnimationLifecycleListener(ValueAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
        animation.state = AnimationState.RUNNING;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
        animation.state = AnimationState.IDLE;
        animation.owner.notifyReset();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.state = AnimationState.IDLE;
        if (!cancelled) {
            animation.owner.notifyFinished();
        }
        cancelled = false;
    }
}
