/*
 * Applies each animated integer, in pixels, as both the avatar's width and height, so the avatar
 * stays square on every frame.
 */
package com.bririnix.feed.carousel;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class CollapseAvatarSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final InlineComposerHolder holder;

    CollapseAvatarSizeListener(InlineComposerHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatedValue = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        // The cast requires the avatar to sit inside a LinearLayout; any other parent would throw
        // here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.holder.avatar.getLayoutParams();
        layoutParams.width = animatedValue;
        layoutParams.height = animatedValue;
        this.holder.avatar.setLayoutParams(layoutParams);
    }
}
