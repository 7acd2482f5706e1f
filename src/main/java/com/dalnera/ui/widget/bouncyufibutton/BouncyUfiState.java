package com.dalnera.ui.widget.bouncyufibutton;

import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

import java.lang.ref.WeakReference;

/**
 * The bounce of a feedback button (like, save, a heart): its scale springs from small past full
 * size and back to full size, and each step goes to the primary and secondary views. The views
 * are held weakly, so a recycled row does not keep them alive.
 */
public final class BouncyUfiState implements ValueAnimator.AnimatorUpdateListener {
    private static final long DURATION_MS = 400;
    private static final float START_SCALE = 0.3f;

    private WeakReference<BouncyUfiCallback> callback;
    private WeakReference<BouncyUfiCallback> secondaryCallback;
    private ValueAnimator animator;
    private boolean keepAlpha;

    public void setCallback(WeakReference<BouncyUfiCallback> callback) {
        this.callback = callback;
    }

    public void setSecondaryCallback(WeakReference<BouncyUfiCallback> callback) {
        this.secondaryCallback = callback;
    }

    /**
     * Bounces the views when {@code bounce}, else sets them at full size at once. {@code keepAlpha}
     * is passed on to the views with each step.
     */
    public void animate(boolean keepAlpha, boolean bounce) {
        this.keepAlpha = keepAlpha;
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (!bounce) {
            dispatch(1f);
            return;
        }
        this.animator = ValueAnimator.ofFloat(START_SCALE, 1f);
        this.animator.setDuration(DURATION_MS);
        this.animator.setInterpolator(new OvershootInterpolator(3f));
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    /**
     * Follows a tap on the button: it bounces when it turns on (it was off), and is set at full
     * size at once when it turns off.
     */
    public void toggle(boolean wasOn, boolean keepAlpha) {
        animate(keepAlpha, !wasOn);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dispatch((Float) animation.getAnimatedValue());
    }

    private void dispatch(float scale) {
        BouncyUfiCallback primary = this.callback != null ? this.callback.get() : null;
        if (primary != null) {
            primary.onScaleChanged(scale, this.keepAlpha);
        }
        BouncyUfiCallback secondary = this.secondaryCallback != null ? this.secondaryCallback.get() : null;
        if (secondary != null) {
            secondary.onScaleChanged(scale, this.keepAlpha);
        }
    }
}
