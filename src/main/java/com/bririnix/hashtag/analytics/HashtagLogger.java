package com.bririnix.hashtag.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.model.hashtag.Hashtag;

/**
 * Client events of the hashtag feed's tabs.
 */
public final class HashtagLogger {
    private HashtagLogger() {
    }

    /** Logs that a tab ("top" or "recent") of the hashtag's feed started loading in this session. */
    public static void logTabLoad(Hashtag hashtag, String feedSessionId, String tab, Object module) {
        AnalyticsEvent event = AnalyticsEvent.obtain("hashtag_feed_tab_load", module).addString("hashtag_id", hashtag.id).addString("hashtag_name", hashtag.name).addString("tab", tab).addString("session_id", feedSessionId);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
