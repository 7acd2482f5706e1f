/*
 * Holds the views and shared state of the call-to-action reveal: the CTA, chevron and fill views,
 * the AnimatorSet, a phase in state, and two pixel distances read once from dimension resources,
 * which the CTA animator and update listeners read and write.
 */
package com.bririnix.reels.viewer;

import android.animation.AnimatorSet;
import android.view.View;

import com.bririnix.android.R;

public final class CtaAnimationState {
    public AnimatorSet animatorSet;
    public float bottomMargin;
    public final View chevronView;
    public final View ctaView;
    public final View fillView;
    float fillDistance;
    public int state;

    public CtaAnimationState(View ctaView, View chevronView, View fillView) {
        this.ctaView = ctaView;
        this.chevronView = chevronView;
        // Starts in CtaPhase.HIDDEN; CtaAnimatorListener later moves it to ANIMATING, SHOWN or
        // back to HIDDEN.
        this.state = CtaPhase.HIDDEN;
        this.fillView = fillView;
        this.bottomMargin = this.ctaView.getResources().getDimension(R.dimen.cta_bottom_margin);
        this.fillDistance = this.ctaView.getResources().getDimension(R.dimen.cta_fill_chevron_animate_distance);
    }
}
