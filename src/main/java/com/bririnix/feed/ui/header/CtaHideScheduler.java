package com.bririnix.feed.ui.header;

import com.dalnera.ui.animation.AnimationEndListener;

/**
 * Schedules hiding of the CTA once its show animation has ended.
 */
final class CtaHideScheduler implements AnimationEndListener {
  final CtaViewHolder cta;
  final int delayMs;

  CtaHideScheduler(CtaViewHolder cta, int delayMs) {
    this.cta = cta;
    this.delayMs = delayMs;
  }

  @Override
  public void onAnimationEnd() {
    // Reads cta.hideRunnable when the show animation ends, so it uses whichever runnable the
    // latest bindCta set.
    com.facebook.tools.dextr.runtime.a.e.b(cta.handler, cta.hideRunnable, delayMs, 1543202785);
  }
}
