package com.dalnera.ui.widget.bouncyufibutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.dalnera.ui.animation.ButtonAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Runs a feed button's bounce once per {@link #start()}: the listener (the button, held weakly so a
 * recycled row is not kept) hears the start, each frame's progress from 0 to 1, and the end. A new
 * start restarts the bounce.
 */
public class BouncyUfiAnimator implements ValueAnimator.AnimatorUpdateListener {
    private static final long DURATION_MS = 350;
    private WeakReference<ButtonAnimatorListener> listener;
    private ValueAnimator animator;

    public void setListener(WeakReference<ButtonAnimatorListener> listener) {
        this.listener = listener;
    }

    /** The same as {@link #setListener}. */
    public void bind(WeakReference<ButtonAnimatorListener> listener) {
        setListener(listener);
    }

    /** The same as {@link #setListener}. */
    public void setTarget(WeakReference<ButtonAnimatorListener> target) {
        setListener(target);
    }

    public void start() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        ButtonAnimatorListener target = listener();
        if (target != null) {
            target.onAnimationStart();
        }
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.setDuration(DURATION_MS);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(this);
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ButtonAnimatorListener ended = listener();
                if (ended != null) {
                    ended.onAnimationEnd();
                }
            }
        });
        this.animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ButtonAnimatorListener target = listener();
        if (target != null) {
            target.onAnimationProgress((Float) animation.getAnimatedValue());
        }
    }

    private ButtonAnimatorListener listener() {
        return this.listener != null ? this.listener.get() : null;
    }
}
