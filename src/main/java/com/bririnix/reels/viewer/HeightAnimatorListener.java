/*
 * The per-frame update for the mention height animation, which moves the view and resizes it
 * together.
 */
package com.bririnix.reels.viewer;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MentionAnimationHolder holder;
    final int startOffset;
    final FrameLayout.LayoutParams layoutParams;
    final int targetHeight;

    public HeightAnimatorListener(MentionAnimationHolder holder, int startOffset, FrameLayout.LayoutParams layoutParams, int targetHeight) {
        this.holder = holder;
        this.startOffset = startOffset;
        this.layoutParams = layoutParams;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws ClassCastException.
        int animatedValue = (Integer) animation.getAnimatedValue();
        // Translation grows by the value while height shrinks by it, so their sum stays at
        // startOffset + targetHeight; with 10 and 200, a value of 50 gives 60 and 150.
        this.holder.view.setTranslationY((float) (this.startOffset + animatedValue));
        this.layoutParams.height = this.targetHeight - animatedValue;
        this.holder.view.requestLayout();
    }
}
