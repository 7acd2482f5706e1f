/*
 * Applies one frame of the CTA selection animation started by CtaBinder.setSelectedState, blending
 * text, row background and metadata colors by the animated fraction.
 */
package com.bririnix.feed.carousel;

import android.animation.ValueAnimator;

import com.bririnix.feed.sponsored.util.SponsoredUtils;

final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final CtaViewHolder holder;

    ColorAnimationListener(CtaViewHolder ctaViewHolder) {
        this.holder = ctaViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.holder.ctaTextView.setTextColor(SponsoredUtils.blendColors(this.holder.colorScheme.unselectedTextColor, this.holder.colorScheme.selectedTextColor, floatValue));
        // The background blends from -1, which is opaque white as an ARGB int, toward the item's
        // CTA color resolved for the current slotIndex.
        this.holder.rowView.setBackgroundColor(SponsoredUtils.blendColors(-1, CtaBinder.resolveBackgroundColor(this.holder.colorScheme, this.holder.media, this.holder.item.slotIndex), floatValue));
        // The metadata view exists only after its stub has been inflated.
        if (this.holder.metadataTextView != null) {
            this.holder.metadataTextView.setTextColor(SponsoredUtils.blendColors(this.holder.colorScheme.secondaryUnselectedColor, this.holder.colorScheme.secondarySelectedColor, floatValue));
        }
    }
}
