package com.dalnera.common.analytics.intf;

/**
 * Something analytics events are logged from, usually a screen or a module of the app: its
 * module name goes into every event made for it.
 */
public interface AnalyticsSession extends j {
    @Override
    String getModuleName();
}
