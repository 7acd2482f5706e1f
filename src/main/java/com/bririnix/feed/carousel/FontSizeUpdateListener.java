package com.bririnix.feed.carousel;

import android.animation.ValueAnimator;
import android.util.TypedValue;

final class FontSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final InlineComposerHolder holder;

    FontSizeUpdateListener(InlineComposerHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int size = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the getDimensionPixelSize values being
        // animated.
        this.holder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
