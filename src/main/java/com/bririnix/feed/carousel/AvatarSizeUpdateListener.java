/*
 * Animator callback that writes each animated integer into both the width and height of the
 * composer avatar's layout params, so the avatar stays square while the expand animation resizes
 * it.
 */
package com.bririnix.feed.carousel;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class AvatarSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final InlineComposerHolder holder;

    AvatarSizeUpdateListener(InlineComposerHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int size = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.holder.avatar.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        // Setting the params again, rather than only changing their fields, is what makes the
        // avatar lay itself out at the new size.
        this.holder.avatar.setLayoutParams(layoutParams);
    }
}
