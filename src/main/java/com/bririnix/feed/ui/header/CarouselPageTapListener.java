/*
 * Click listener that stores page + 1 as the story nux count in the prefs object. It then asks the
 * header binder's callbacks to bind the avatar for the reel item held by the
 * HeaderMediaClickListener.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class CarouselPageTapListener implements View.OnClickListener {
    final HeaderMediaClickListener binder;
    final AnalyticsPrefs indicator;
    final int page;

    CarouselPageTapListener(HeaderMediaClickListener binder, AnalyticsPrefs indicator, int page) {
        this.binder = binder;
        this.indicator = indicator;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 195074355);
        // A page of 0 stores 1, so the stored count is one-based.
        this.indicator.setStoryNuxCount(this.page + 1);
        // The reel and its avatar views are read from binder when tapped, not captured at
        // construction.
        this.binder.binder.callbacks.bindAvatar(this.binder.reelItem, this.binder.viewHolder.avatarSpinner, this.binder.viewHolder.avatarImage);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1210474935, traceId);
    }
}
