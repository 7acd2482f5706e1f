package com.bririnix.reels.viewer;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * Each frame of the help text's move: the text's top follows the animated offset (negative while
 * it moves up) and its height grows by as much, so its bottom stays in place.
 */
final class HelpTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HelpTextToggleAnimator toggleAnimator;
    final int startTop;
    final FrameLayout.LayoutParams layoutParams;
    final int startHeight;

    HelpTextUpdateListener(HelpTextToggleAnimator toggleAnimator, int startTop, FrameLayout.LayoutParams layoutParams, int startHeight) {
        this.toggleAnimator = toggleAnimator;
        this.startTop = startTop;
        this.layoutParams = layoutParams;
        this.startHeight = startHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int offset = (Integer) animation.getAnimatedValue();
        layoutParams.topMargin = startTop + offset;
        layoutParams.height = startHeight - offset;
        toggleAnimator.textView.setLayoutParams(layoutParams);
    }
}
