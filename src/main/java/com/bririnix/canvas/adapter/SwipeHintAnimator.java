/*
 * Drives the swipe hint on a slideshow holder with a ValueAnimator that runs from 0 to 1 over 1000
 * ms after a 500 ms delay. Each update moves the hint view right by progress times its right
 * margin and fades it in by the same progress. PulseAnimatorListener restarts the animator at each
 * end while repeating is false. The target is held weakly and may be null or cleared, in which
 * case updates change nothing.
 */
package com.bririnix.canvas.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.bririnix.canvas.holder.IconDrawables;

import java.lang.ref.WeakReference;

public final class SwipeHintAnimator implements ValueAnimator.AnimatorUpdateListener {
    public boolean repeating;
    public ValueAnimator animator;
    private Animator.AnimatorListener restartListener;
    private WeakReference<SwipeHintTarget> targetRef;

    public SwipeHintAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        valueAnimator.setDuration(1000L);
        valueAnimator.setStartDelay(500L);
        valueAnimator.addUpdateListener(this);
        this.restartListener = new PulseAnimatorListener(this);
        valueAnimator.addListener(this.restartListener);
        this.animator = valueAnimator;
    }

    public final void start() {
        if (!this.animator.isRunning()) {
            this.animator.start();
        }

    }

    public final void setTarget(WeakReference<SwipeHintTarget> target) {
        this.targetRef = target;
        this.animator.addListener(this.restartListener);
        // Applying the current value at once puts a newly bound view in the same frame as the
        // running animation, instead of leaving it at the position bind reset.
        this.onAnimationUpdate(this.animator);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        if (this.targetRef != null) {
            IconDrawables target = (IconDrawables) this.targetRef.get();
            if (target != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.hintView.getLayoutParams();
                // Example: with a right margin of 40 px at progress 0.5, translationX becomes 20
                // and alpha 0.5.
                target.hintView.setTranslationX((float) layoutParams.rightMargin * progress);
                target.hintView.setAlpha(progress);
            }
        }

    }
}
