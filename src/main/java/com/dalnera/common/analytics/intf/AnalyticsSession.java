package com.dalnera.common.analytics.intf;

/**
 * Something analytics events are logged from, usually a screen: its module name goes into every
 * event made for it.
 */
public interface AnalyticsSession {
    String getModuleName();
}
