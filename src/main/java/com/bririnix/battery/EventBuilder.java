/*
 * Collects key/value pairs into one AnalyticsEvent and forwards it to the shared analytics logger.
 * startEvent must run before the put methods, which otherwise call into a null event. logEvent
 * sends the event and clears it, so each new event needs its own startEvent.
 */
package com.bririnix.battery;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class EventBuilder implements com.facebook.d.e.b {
    public AnalyticsEvent event;

    /** Starts a new event of this name, which the put methods then fill. */
    @Override
    public final void startEvent(String name) {
        this.event = AnalyticsEvent.obtain(name, null);
    }

    @Override
    public final void putDouble(String key, double value) {
        this.event.putDouble(key, value);
    }

    @Override
    public final void putLong(String key, long value) {
        this.event.putLong(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        this.event.putString(key, value);
    }

    public final void logEvent() {
        AnalyticsEvent analyticsEvent = this.event;
        ForwardingAnalyticsLogger.getInstance().logEvent(analyticsEvent);
        // Clearing the field means a put after logging cannot change an event that has already
        // been sent.
        this.event = null;
    }
}
