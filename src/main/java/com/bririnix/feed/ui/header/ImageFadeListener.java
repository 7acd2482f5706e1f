package com.bririnix.feed.ui.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the tombstone image's fade-in fully opaque, also when the animation is cut short. */
final class ImageFadeListener extends AnimatorListenerAdapter {
    final TombstoneViewHolder holder;

    ImageFadeListener(TombstoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.holder.imageView.setAlpha(1.0f);
    }
}
