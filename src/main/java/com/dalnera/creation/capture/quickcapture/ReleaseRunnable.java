package com.dalnera.creation.capture.quickcapture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.dalnera.creation.photo.edit.controls.FilterSwitcher;
import com.dalnera.creation.photo.edit.controls.SwipeDirection;

/**
 * The colour filter nux of the photo preview: the next filter slides in from the right over a
 * third of the screen and back out, to show that the photo can be swiped through filters. The
 * current filter stays.
 */
final class ReleaseRunnable implements Runnable {
    static final long DURATION_MS = 900L;

    final QuickCapturePhotoController controller;

    ReleaseRunnable(QuickCapturePhotoController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        final FilterSwitcher switcher = this.controller.filterRenderer;
        if (switcher == null || switcher.filterIds.size() < 2) {
            return;
        }
        int width = this.controller.activity.getResources().getDisplayMetrics().widthPixels;
        ValueAnimator animator = ValueAnimator.ofInt(width, width * 2 / 3, width);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                switcher.onSwipeStart(SwipeDirection.FORWARD, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switcher.onSwipeEnd(SwipeDirection.NONE);
            }
        });
        animator.start();
    }
}
