package com.dalnera.common.analytics.intf;

import java.util.Map;

/**
 * A screen that adds its own values to the analytics events logged from it.
 */
public interface AnalyticsExtrasProvider {
    Map<String, String> getAnalyticsExtras();
}
