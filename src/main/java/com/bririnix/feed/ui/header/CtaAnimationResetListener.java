package com.bririnix.feed.ui.header;

import com.dalnera.ui.animation.AnimationEndListener;

/**
 * Resets the 'isLiked' flag to false once the hide animation has ended, so the CTA
 * can be shown again.
 */
final class CtaAnimationResetListener implements AnimationEndListener {
  final CtaViewHolder cta;

  CtaAnimationResetListener(CtaViewHolder cta) {
    this.cta = cta;
  }

  @Override
  public void onAnimationEnd() {
    // This runs only after the hide animation. Until then, onStateChanged will not show the CTA
    // again, because isLiked stays true.
    cta.viewModel.isLiked = false;
  }
}
