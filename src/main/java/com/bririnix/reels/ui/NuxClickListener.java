/*
 * Handles the continue action of the zero-rating story notice shown by StoryTrayClickListener. It
 * records one more view of the notice and then makes the same onReelsChanged call that the tray
 * click would have made.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class NuxClickListener implements View.OnClickListener {

    final StoryTrayClickListener clickListener;

    final AnalyticsPrefs prefs;

    final int nuxCount;

    NuxClickListener(StoryTrayClickListener storyTrayClickListener, AnalyticsPrefs analyticsPrefs, int i) {
        this.clickListener = storyTrayClickListener;
        this.prefs = analyticsPrefs;
        this.nuxCount = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, 793310000);
        // The count read before the notice was shown is stored plus one, so a stored 2 becomes 3.
        this.prefs.setStoryNuxCount(this.nuxCount + 1);
        this.clickListener.trayView.onReelsChanged(this.clickListener.recyclerView, this.clickListener.reelKey);
        Logger.a(a.b, 2, -1637824270, traceId);
    }
}
