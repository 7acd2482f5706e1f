/*
 * Sets the composer text field's font size to each animated integer, read as raw pixels, so the
 * animator must be fed pixel dimensions.
 */
package com.bririnix.feed.carousel;

import android.animation.ValueAnimator;
import android.util.TypedValue;

final class CollapseFontSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final InlineComposerHolder holder;

    CollapseFontSizeListener(InlineComposerHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatedValue = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        this.holder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
    }
}
