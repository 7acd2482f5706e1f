package com.dalnera.common.analytics.intf;

import java.util.Map;

/**
 * A screen that adds its own parameters to the analytics events logged from it.
 */
public interface AnalyticsExtraProvider {
    Map<String, String> getExtraParams();
}
