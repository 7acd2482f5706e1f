/*
 * Defers CtaBinder.startAnimation on the held CTA view holder until run is called.
 */
package com.bririnix.feed.ui.header;

final class TombstoneAnimationRunnable implements Runnable {
    final CtaViewHolder holder;

    TombstoneAnimationRunnable(CtaViewHolder ctaViewHolder) {
        this.holder = ctaViewHolder;
    }

    @Override
    public final void run() {
        CtaBinder.startAnimation(this.holder);
    }
}
