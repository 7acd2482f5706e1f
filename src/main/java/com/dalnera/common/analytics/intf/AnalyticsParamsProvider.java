package com.dalnera.common.analytics.intf;

import com.bririnix.feed.items.FeedItem;

/**
 * A screen that gives the extra values of the analytics events logged for a media item on it.
 */
public interface AnalyticsParamsProvider {
    AnalyticsValues addAnalyticsParams(FeedItem item);
}
