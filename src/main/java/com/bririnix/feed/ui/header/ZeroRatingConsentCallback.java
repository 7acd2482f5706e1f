/*
 * When the broadcast gate's consent flow calls onContinue, runs the fallback action of the play
 * click listener that requested consent.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.zerorating.gate.Callback;

final class ZeroRatingConsentCallback implements Callback {
    final ZeroRatingPlayClickListener owner;

    ZeroRatingConsentCallback(ZeroRatingPlayClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public final void onContinue() {
        this.owner.fallbackAction.onFallback();
    }
}
