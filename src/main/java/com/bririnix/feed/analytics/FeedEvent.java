package com.bririnix.feed.analytics;

import android.app.Activity;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * A feed event built for one media (FeedEventBuilder.build(media)), whose position in the list
 * and tracking token the caller may still set; FeedAnalytics adds them when it logs the event.
 */
public class FeedEvent extends AnalyticsEvent {
    public int position = -1;
    public String trackingToken;

    FeedEvent(String eventName, String moduleName) {
        super(eventName, moduleName);
    }

    /** Names the activity the event happened in. */
    public final void attachActivity(Activity activity) {
        if (activity != null) {
            put("activity", activity.getClass().getSimpleName());
        }
    }
}
