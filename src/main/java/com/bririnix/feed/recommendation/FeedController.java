package com.bririnix.feed.recommendation;

/**
 * The list a suggestion carousel (netego unit) sits in, under the view name that its impressions,
 * taps and dismissals are logged with.
 */
public enum FeedController {
    MAIN_FEED("feed_timeline"),
    /** The main feed's "people you may like" unit. */
    MAIN_FEED_PYML("feed_timeline"),
    /** The main feed's "accounts you may follow" unit. */
    MAIN_FEED_AYMF("feed_timeline"),
    ACTIVITY_FEED("newsfeed_you"),
    SUGGESTED_USERS("discover_people");

    /** The view logged with taps and dismissals. */
    public final String viewName;
    /** The view logged with impressions. */
    public final String trackingInfo;

    FeedController(String viewName) {
        this.viewName = viewName;
        this.trackingInfo = viewName;
    }
}
