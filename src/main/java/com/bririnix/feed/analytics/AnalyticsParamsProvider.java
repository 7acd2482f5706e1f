package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsValues;

/**
 * A screen that gives the extra values of the analytics events logged for a feed item on it.
 */
public interface AnalyticsParamsProvider {
    AnalyticsValues createAnalyticsEvent(FeedItem feedItem);
}
