/*
 * Holds a context and a MediaPrefetcher built from the analytics module and user session; the
 * saved-items adapter reads the context for the autoplay setting and prefetches media through the
 * prefetcher.
 */
package com.bririnix.save.collections;

import android.content.Context;

import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class FeedDataSource {
    final Context context;
    final MediaPrefetcher mediaAdapter;

    public FeedDataSource(Context context, AnalyticsSession analyticsModule, UserSession userSession) {
        this.context = context;
        this.mediaAdapter = new MediaPrefetcher(context, analyticsModule, userSession);
    }
}
