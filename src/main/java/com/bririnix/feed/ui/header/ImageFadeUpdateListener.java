package com.bririnix.feed.ui.header;

import android.animation.ValueAnimator;

/** Follows the tombstone image's fade-in: the image's alpha is the animated value. */
final class ImageFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TombstoneViewHolder holder;

    ImageFadeUpdateListener(TombstoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.holder.imageView.setAlpha((Float) animator.getAnimatedValue());
    }
}
