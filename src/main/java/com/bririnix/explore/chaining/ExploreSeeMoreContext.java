package com.bririnix.explore.chaining;

import android.widget.Adapter;

import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * What the "see more" tap of a chaining feed is logged with: the screen, the chaining session, the
 * media the chain started from and the row of the feed the button sits in.
 */
public final class ExploreSeeMoreContext {
    public final AnalyticsSession session;
    public final String chainingSessionId;
    public final String mediaPk;
    public final Adapter adapter;
    public int position;

    public ExploreSeeMoreContext(AnalyticsSession session, String chainingSessionId, String mediaPk, Adapter adapter, int position) {
        this.session = session;
        this.chainingSessionId = chainingSessionId;
        this.mediaPk = mediaPk;
        this.adapter = adapter;
        this.position = position;
    }
}
