package com.bririnix.newsfeed.events.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * Analytics of the news tab.
 */
public final class NewsfeedTracker {

    private NewsfeedTracker() {
    }

    /** The news tab was tapped again while it showed. */
    public static void logTabReselect() {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("newsfeed_tab_reselected", "newsfeed"));
    }
}
