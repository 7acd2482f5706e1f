/*
 * Slides the typing indicator's text sideways on each animator frame. The animated value is taken
 * as a fraction of the text's own width, so 0.5 on a 200-pixel-wide view gives a 100-pixel shift.
 * The animator must produce Float values, or the cast fails.
 */
package com.bririnix.direct.messagerow;

import android.animation.ValueAnimator;
import android.widget.TextView;

final class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TypingIndicatorViewHolder holder;

    TranslateUpdateListener(TypingIndicatorViewHolder typingIndicatorViewHolder) {
        this.holder = typingIndicatorViewHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TextView textView = this.holder.indicatorText;
        float width = this.holder.indicatorText.getWidth();
        textView.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue() * width);
    }
}
