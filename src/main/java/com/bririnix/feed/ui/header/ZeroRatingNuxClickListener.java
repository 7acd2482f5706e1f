/*
 * Click handler for the zero-rating notice dialog: it stores the notice count taken when the
 * dialog opened plus one, hides the play button and runs the fallback action, between an opening
 * and a closing profiling trace call.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class ZeroRatingNuxClickListener implements View.OnClickListener {
    final ZeroRatingPlayClickListener owner;
    final AnalyticsPrefs userPrefs;
    final int nuxCount;

    ZeroRatingNuxClickListener(ZeroRatingPlayClickListener clickListener, AnalyticsPrefs analyticsPrefs, int count) {
        this.owner = clickListener;
        this.userPrefs = analyticsPrefs;
        this.nuxCount = count;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1394507567);
        // The stored value is the snapshot plus one, not a fresh read, so a count of 2 read at
        // launch becomes 3 even if prefs changed meanwhile.
        this.userPrefs.prefs.edit().putInt("zero_rating_feed_video_nux_count", this.nuxCount + 1).apply();
        this.owner.playButton.lazyPlayButton.setVisibility(View.GONE);
        this.owner.fallbackAction.onFallback();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1676774383, traceId);
    }
}
