package com.bririnix.battery;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger2;

/**
 * Wraps one AnalyticsEvent. logEvent sets event to null, so the put methods need a new event
 * before the next use.
 */
public final class EventBuilder {
    public AnalyticsEvent event;

    public final void putDouble(String key, double value) {
        this.event.putDouble(key, value);
    }

    public final void putLong(String key, long value) {
        this.event.putLong(key, value);
    }

    public final void putString(String key, String value) {
        this.event.putString(key, value);
    }

    public final void logEvent() {
        AnalyticsEvent analyticsEvent = this.event;
        AnalyticsLogger2.getInstance().logEvent(analyticsEvent);
        this.event = null;
    }
}
