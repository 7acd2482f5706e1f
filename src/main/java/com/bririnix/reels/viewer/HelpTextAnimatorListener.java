package com.bririnix.reels.viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * The end of the help text's move. Expanded (the animator ended away from 0), the text takes its
 * full expanded height; either way the toggle listener hears which state it ended in.
 */
final class HelpTextAnimatorListener extends AnimatorListenerAdapter {
    final HelpTextToggleAnimator toggleAnimator;
    final HelpTextToggleListener toggleListener;
    final FrameLayout.LayoutParams layoutParams;
    final int expandedHeight;

    HelpTextAnimatorListener(HelpTextToggleAnimator toggleAnimator, HelpTextToggleListener toggleListener,
            FrameLayout.LayoutParams layoutParams, int expandedHeight) {
        this.toggleAnimator = toggleAnimator;
        this.toggleListener = toggleListener;
        this.layoutParams = layoutParams;
        this.expandedHeight = expandedHeight;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        boolean expanded = (Integer) ((ValueAnimator) animation).getAnimatedValue() != 0;
        if (expanded) {
            layoutParams.height = expandedHeight;
            toggleAnimator.textView.setLayoutParams(layoutParams);
        }
        toggleListener.onToggleEnd(expanded);
    }
}
