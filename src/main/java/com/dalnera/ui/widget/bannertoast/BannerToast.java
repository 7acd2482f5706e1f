package com.dalnera.ui.widget.bannertoast;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A message strip that slides down from the top of a video ("Live video paused"). Its
 * {@link #animator} moves it between hidden (0) and shown (1); while it moves, its
 * {@link #translationListener} hears how far it pushes the content down. Shown for a while, or
 * until hidden, when it is told not to hide by itself.
 */
public class BannerToast extends TextView {
    private static final long SLIDE_MS = 250;
    private static final long SHOW_MS = 3000;

    /** Moves the toast to a position between hidden (0) and shown (1). */
    public final class Animator {
        private ValueAnimator running;
        private float progress;

        public void animateTo(double target) {
            cancel();
            if (progress == (float) target) {
                apply((float) target);
                return;
            }
            running = ValueAnimator.ofFloat(progress, (float) target);
            running.setDuration(SLIDE_MS);
            running.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    apply((Float) animation.getAnimatedValue());
                }
            });
            running.start();
        }

        void cancel() {
            if (running != null) {
                running.cancel();
                running = null;
            }
        }

        void apply(float value) {
            progress = value;
            int height = getHeight();
            setVisibility(value > 0f ? View.VISIBLE : View.INVISIBLE);
            setTranslationY((value - 1f) * height);
            if (translationListener != null) {
                translationListener.onTranslationChanged(value * height);
            }
        }
    }

    public final Animator animator = new Animator();
    public TranslationListener translationListener;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animator.animateTo(0.0d);
        }
    };

    public BannerToast(Context context) {
        this(context, null);
    }

    public BannerToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setVisibility(View.INVISIBLE);
    }

    /** Slides the toast in; with autoHide it slides out again after a few seconds. */
    public void show(boolean autoHide) {
        removeCallbacks(this.hideRunnable);
        if (getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    animator.animateTo(1.0d);
                }
            });
        } else {
            this.animator.animateTo(1.0d);
        }
        if (autoHide) {
            postDelayed(this.hideRunnable, SHOW_MS);
        }
    }

    /** Drops a pending hide and stops the toast where it is. */
    public void reset() {
        removeCallbacks(this.hideRunnable);
        this.animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }
}
