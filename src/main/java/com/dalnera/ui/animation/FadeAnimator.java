package com.dalnera.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Shows a view of a feed item (a carousel's count or progress bar) at full alpha, holds it there a
 * while, then fades it out. Its listener (held weakly) does the showing and the fading; starting
 * again while shown or fading starts the hold over.
 */
public class FadeAnimator {
    /** How long the view stays at full alpha before it fades, in milliseconds. */
    public static final long HOLD_MS = 2000;

    private final long fadeDuration;
    public WeakReference<FadeAnimatorListener> listener;
    public FadeState state = FadeState.INITIAL;
    private ValueAnimator animator;

    public FadeAnimator(Context context) {
        this.fadeDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    public void start() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        state = FadeState.SHOWN;
        FadeAnimatorListener current = current();
        if (current != null) {
            current.onAnimationStart();
        }
        animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(fadeDuration);
        animator.setStartDelay(HOLD_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator running) {
                state = FadeState.FADING;
                FadeAnimatorListener current = current();
                if (current != null) {
                    current.onAlphaUpdate((Float) running.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator finished) {
                animator = null;
                state = FadeState.INITIAL;
                FadeAnimatorListener current = current();
                if (current != null) {
                    current.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private FadeAnimatorListener current() {
        return listener != null ? listener.get() : null;
    }
}
