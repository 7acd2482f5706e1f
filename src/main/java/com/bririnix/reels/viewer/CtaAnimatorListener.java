/*
 * Keeps the phase in a shared CtaAnimationState in step with the CTA animation. Start marks it
 * ANIMATING. Cancel hides the CTA and marks it HIDDEN. End leaves the CTA and fill visible, hides
 * the chevron and marks it SHOWN.
 */
package com.bririnix.reels.viewer;

import android.animation.Animator;
import android.view.View;

public final class CtaAnimatorListener implements Animator.AnimatorListener {
    final CtaAnimationState animationState;

    public CtaAnimatorListener(CtaAnimationState ctaAnimationState) {
        this.animationState = ctaAnimationState;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.animationState.state = CtaPhase.ANIMATING;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.animationState.ctaView.setVisibility(View.GONE);
        this.animationState.state = CtaPhase.HIDDEN;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.animationState.ctaView;
        View fillView = this.animationState.fillView;

        view.setVisibility(View.VISIBLE);
        this.animationState.chevronView.setVisibility(View.GONE);
        fillView.setVisibility(View.VISIBLE);
        // The hidden chevron is reset to full opacity so it is opaque the next time it is made
        // visible.
        this.animationState.chevronView.setAlpha(1.0f);
        this.animationState.state = CtaPhase.SHOWN;
    }
}
