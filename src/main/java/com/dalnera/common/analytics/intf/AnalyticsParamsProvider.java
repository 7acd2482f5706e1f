package com.dalnera.common.analytics.intf;

import com.bririnix.feed.model.Media;

/**
 * A screen that gives the extra values of the analytics events logged for a media item on it.
 */
public interface AnalyticsParamsProvider {
    AnalyticsValues addAnalyticsParams(Media item);
}
