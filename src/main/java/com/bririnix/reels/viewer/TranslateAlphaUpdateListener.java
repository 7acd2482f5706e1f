/*
 * On each frame, slides the CTA view up from bottomMargin below its resting place and fades it in
 * by the animated fraction.
 */
package com.bririnix.reels.viewer;

import android.animation.ValueAnimator;

public final class TranslateAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CtaAnimationState animationState;

    public TranslateAlphaUpdateListener(CtaAnimationState ctaAnimationState) {
        this.animationState = ctaAnimationState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // With bottomMargin 24 and fraction 0.5, the CTA sits 12 pixels down at alpha 0.5; at
        // fraction 1 it rests at 0, fully opaque.
        this.animationState.ctaView.setTranslationY(this.animationState.bottomMargin * (1.0f - valueAnimator.getAnimatedFraction()));
        this.animationState.ctaView.setAlpha(valueAnimator.getAnimatedFraction());
    }
}
