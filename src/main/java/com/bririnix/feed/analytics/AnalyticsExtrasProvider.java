package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsValues;

/**
 * A feed screen that adds its own values to the analytics events of a feed item.
 */
public interface AnalyticsExtrasProvider {
    AnalyticsValues getAnalyticsExtras(FeedItem feedItem);
}
