package com.bririnix.ads;

import com.bririnix.feed.analytics.FeedEventBuilder;

/**
 * The async ads' analytics: events of the main feed's ad fetching, and when the feed last loaded.
 */
public final class AdAnalytics {
    private static final String MODULE = "feed_timeline";
    /** When the main feed last got items, in milliseconds; 0 before the first load. */
    public static long lastFeedLoadTime;

    private AdAnalytics() {
    }

    /** An event "instagram_ad_" + name of the main feed, with the time since the last feed load. */
    public static FeedEventBuilder createEvent(String name) {
        FeedEventBuilder builder = new FeedEventBuilder("instagram_ad_" + name, MODULE);
        if (lastFeedLoadTime > 0) {
            builder.elapsedTime = System.currentTimeMillis() - lastFeedLoadTime;
        }
        return builder;
    }
}
