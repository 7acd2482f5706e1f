package com.dalnera.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

/**
 * Holds the animator that scales a view (a product tag icon, held weakly as a
 * {@link ScaleOutListener}) in or out, and the state it leaves the view in. The caller makes and
 * starts the ValueAnimator with the listeners this hands out for the direction.
 */
public class AnimatorHolder {
    public AnimationState state;
    public ValueAnimator animator;
    public WeakReference<ScaleOutListener> viewRef;

    public AnimatorHolder(AnimationState state) {
        this.state = state;
    }

    /** Hands each value to the view as its scale. */
    public ValueAnimator.AnimatorUpdateListener getUpdateListener(AnimationDirection direction) {
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator running) {
                ScaleOutListener view = viewRef != null ? viewRef.get() : null;
                if (view != null) {
                    view.onScaleUpdate((Float) running.getAnimatedValue());
                }
            }
        };
    }

    /** Marks the run, and at its end the state of the direction (in: SHOWN, out: HIDDEN). */
    public Animator.AnimatorListener getAnimatorListener(final AnimationDirection direction) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator started) {
                state = AnimationState.RUNNING;
            }

            @Override
            public void onAnimationEnd(Animator finished) {
                state = direction == AnimationDirection.OUT ? AnimationState.HIDDEN : AnimationState.SHOWN;
                ScaleOutListener view = viewRef != null ? viewRef.get() : null;
                if (view != null) {
                    view.onTransitionEnd();
                }
            }
        };
    }
}
