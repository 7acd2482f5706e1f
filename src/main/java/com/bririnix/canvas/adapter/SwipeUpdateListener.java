/*
 * Redraws the swipe area on each frame of the release animation, using the same layout as a drag.
 * The animated value stands in for drag progress, and that value times animationHeight stands in
 * for the drag distance.
 */
package com.bririnix.canvas.adapter;

import android.animation.ValueAnimator;

final class SwipeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeToOpenController owner;

    SwipeUpdateListener(SwipeToOpenController swipeController) {
        owner = swipeController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // Example with animationHeight 200: a value of 0.5 gives finalHeight 100, so the block is
        // bottomBlockHeight + 100 tall and the text sits 50 pixels up. Unlike onDrag, this does
        // not scroll the list.
        float finalHeight = value * owner.animationHeight;
        owner.chevron.setTranslationY(-owner.chevronTravel * value + (-finalHeight) / 2.0f);
        owner.chevronFill.setTranslationY(-owner.chevronTravel * value + (-finalHeight) / 2.0f);
        owner.swipeText.setTranslationY((-finalHeight) / 2.0f);
        owner.chevronFill.setAlpha(value);
        if (owner.footerEnabled) {
            owner.setViewHeight(owner.footerContainer, (int) (owner.bottomBlockHeight + finalHeight));
        } else {
            owner.setViewHeight(owner.getContainer(), (int) (owner.bottomBlockHeight + finalHeight));
        }
    }
}
