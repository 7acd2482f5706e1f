package com.dalnera.ui.animation;

import android.animation.ValueAnimator;

/**
 * The running part of a {@link ScaleAnimator}: one ValueAnimator from 0 to 1 at a time, with the
 * listeners that report its frames and its end to the owner. The listeners are made once and kept
 * across restarts.
 */
public class ValueAnimation {
    final ScaleAnimator owner;
    public AnimationState state = AnimationState.IDLE;
    public ValueAnimator animator;
    public ValueAnimator.AnimatorUpdateListener updateListener;
    public AnimationLifecycleListener animatorListener;

    public ValueAnimation(ScaleAnimator owner) {
        this.owner = owner;
    }

    /** Runs from 0 to 1 over the duration after the delay, cancelling a run still going. */
    public void start(long duration, long startDelay) {
        if (state != AnimationState.IDLE) {
            cancel();
        }
        state = AnimationState.RUNNING;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(duration);
        animator.setStartDelay(startDelay);
        if (updateListener == null) {
            updateListener = new AnimationUpdateListener(this);
        }
        animator.addUpdateListener(updateListener);
        if (animatorListener == null) {
            animatorListener = new AnimationLifecycleListener(this);
        }
        animator.addListener(animatorListener);
        animator.start();
    }

    /** Stops the run; the owner's listener hears onAnimationReset. */
    public void cancel() {
        ValueAnimator running = animator;
        state = AnimationState.IDLE;
        if (running != null) {
            running.cancel();
        }
    }

    /** Stops the run without telling anyone, as when the owner is reset for a new run. */
    void stopQuietly() {
        ValueAnimator running = animator;
        animator = null;
        state = AnimationState.IDLE;
        if (running != null) {
            running.removeAllUpdateListeners();
            running.removeAllListeners();
            running.cancel();
        }
    }

    /** Hands each frame's value to the owner's listener as the progress. */
    public static final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final ValueAnimation animation;

        public AnimationUpdateListener(ValueAnimation animation) {
            this.animation = animation;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            animation.owner.notifyProgress((Float) animator.getAnimatedValue());
        }
    }
}
