/*
 * On each frame, moves the chevron up out of place and the fill up into place while fading the
 * fill in, both by fillDistance scaled by the animated fraction.
 */
package com.bririnix.reels.viewer;

import android.animation.ValueAnimator;

public final class CtaFillAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CtaAnimationState animationState;

    public CtaFillAnimationUpdateListener(CtaAnimationState ctaAnimationState) {
        this.animationState = ctaAnimationState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // With fillDistance 40 and fraction 0.25, the chevron sits at -10 and the fill at 30; at
        // fraction 1 the chevron is at -40 and the fill rests at 0, fully opaque.
        this.animationState.chevronView.setTranslationY(this.animationState.fillDistance * -animatedFraction);
        this.animationState.fillView.setTranslationY(this.animationState.fillDistance * (1.0f - animatedFraction));
        this.animationState.fillView.setAlpha(animatedFraction);
    }
}
