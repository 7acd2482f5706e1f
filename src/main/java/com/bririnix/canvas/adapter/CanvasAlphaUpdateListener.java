/*
 * Forwards each frame of a ValueAnimator to the owning SwipeToOpenController by setting its
 * footerContainer alpha to the animated value, which must be a Float.
 */
package com.bririnix.canvas.adapter;

import android.animation.ValueAnimator;

final class CanvasAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeToOpenController owner;

    CanvasAlphaUpdateListener(SwipeToOpenController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        this.owner.footerContainer.setAlpha(alpha);
    }
}
