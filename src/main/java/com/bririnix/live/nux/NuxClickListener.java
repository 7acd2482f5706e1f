/*
 * Click handler for the zero-rating NUX that records one more view and then opens the reel.
 */
package com.bririnix.live.nux;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class NuxClickListener implements View.OnClickListener {
    final LiveNuxController owner;
    final int viewCount;
    final AnalyticsPrefs zeroRatingStore;

    NuxClickListener(LiveNuxController controller, AnalyticsPrefs analyticsPrefs, int viewCount) {
        this.owner = controller;
        this.zeroRatingStore = analyticsPrefs;
        this.viewCount = viewCount;
    }

    @Override
    public final void onClick(View view) {
        // The returned tag pairs this start marker with the end marker written after the work.
        int traceTag = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1337951922);
        // Uses the count read when the NUX was launched rather than a fresh read: launched at 2,
        // this stores 3.
        this.zeroRatingStore.setLiveNuxCount(this.viewCount + 1);
        this.owner.carousel.onTopLiveClick(this.owner.reelItem, this.owner.items, this.owner.viewer, this.owner.position, this.owner.total);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 974177811, traceTag);
    }
}
