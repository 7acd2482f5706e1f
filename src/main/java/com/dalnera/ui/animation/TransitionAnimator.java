package com.dalnera.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

/**
 * Runs a feed item's label transition toward a {@link TransitionTarget}. Its state is one of the
 * {@link SlideInIconState} values, so a rebound row shows the label as the transition left it; the
 * listener (held weakly) hears when the transition has run to its end.
 */
public class TransitionAnimator {
    /** How long a transition lasts, in milliseconds. */
    public static final long DURATION_MS = 250;

    public WeakReference<TransitionListener> listener;
    public int state = SlideInIconState.HIDDEN;
    private ValueAnimator animator;

    /** Stops a transition still going; the state stays where it was. */
    public void cancel() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /** Moves toward the target, replacing a transition still going. */
    public void start(TransitionTarget target) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        final int endState = target == TransitionTarget.EXPANDED ? SlideInIconState.EXPANDED : SlideInIconState.COLLAPSED;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator finished) {
                animator = null;
                state = endState;
                TransitionListener current = listener != null ? listener.get() : null;
                if (current != null) {
                    current.onTransitionEnd();
                }
            }
        });
        animator.start();
    }
}
