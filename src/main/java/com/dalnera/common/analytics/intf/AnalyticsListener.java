package com.dalnera.common.analytics.intf;

/**
 * Told of every event that an analytics logger writes, before it is stored for upload.
 */
public interface AnalyticsListener {
    void onEvent(AnalyticsEvent event);
}
