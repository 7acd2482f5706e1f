/*
 * Handles a tap on a tray reel. It records the tapped position plus one as a count in the
 * analytics preferences, then opens the reel through the owning ZeroRatingAction's feed action.
 * The `shorting` flag chooses whether the live count or the story count is written. The handler is
 * wrapped in a start and end trace pair.
 */
package com.bririnix.reels.ui.tray;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class ReelActionClickListener implements View.OnClickListener {
    final ZeroRatingAction owner;
    final boolean shorting;
    final AnalyticsPrefs navigator;
    final int position;
    final String fbid;

    ReelActionClickListener(ZeroRatingAction zeroRatingAction, boolean shorting, AnalyticsPrefs analyticsPrefs, int position, String fbid) {
        this.owner = zeroRatingAction;
        this.shorting = shorting;
        this.navigator = analyticsPrefs;
        this.position = position;
        this.fbid = fbid;
    }

    @Override
    public final void onClick(View view) {
        // Starts a trace span. The returned id is passed back to the closing Logger call so that
        // the two calls pair up.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1040847174);


        // Both branches make the same openReel call. They differ only in which preference receives
        // the count.
        if (this.shorting) {
            // The position is zero-based, so tapping the first item stores 1.
            this.navigator.setLiveNuxCount(this.position + 1);
            this.owner.feedAction.openReel(this.fbid, this.owner.position, this.owner.reels, this.owner.callback, null);
        } else {
            this.navigator.setStoryNuxCount(this.position + 1);
            this.owner.feedAction.openReel(this.fbid, this.owner.position, this.owner.reels, this.owner.callback, null);
        }

        // Closes the span opened at the start of onClick using the saved traceId.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1429478740, traceId);
    }
}
