package com.dalnera.analytics.extras;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Adds its values to an analytics event before the event is logged.
 */
public interface AnalyticsExtrasProvider {
    void addExtras(AnalyticsEvent event);
}
