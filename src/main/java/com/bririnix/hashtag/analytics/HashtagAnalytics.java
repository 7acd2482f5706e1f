package com.bririnix.hashtag.analytics;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.model.hashtag.Hashtag;

/**
 * Client events of hashtag media actions.
 */
public final class HashtagAnalytics {
    private HashtagAnalytics() {
    }

    /** Logs "Don't show for this hashtag" on a post at the given index of its source. */
    public static void logDontShow(Hashtag hashtag, FeedItem feedItem, int sourceIndex, Object module) {
        AnalyticsEvent event = AnalyticsEvent.obtain("hashtag_dont_show_tapped", module).addString("hashtag_id", hashtag.id).addString("hashtag_name", hashtag.name).addString("m_pk", feedItem.id).addInt("m_ix", sourceIndex);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
