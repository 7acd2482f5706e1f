package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

/**
 * The feed screen that impressions are logged for: its analytics module, and the way its
 * impression events go out (with the media's position in the list and, for an ad, its ad id).
 */
public class FeedSource {
    public final Object analyticsModule;

    public FeedSource(Object analyticsModule) {
        this.analyticsModule = analyticsModule;
    }

    public void logImpression(SponsoredInfo sponsoredInfo, FeedItem media, int position, FeedEventBuilder event) {
        FeedAnalytics.logEvent(event, media, sponsoredInfo, position);
    }
}
