package com.dalnera.analytics.events;

import com.dalnera.common.events.Event;

import java.util.Map;

/**
 * Posted on the event bus when analytics values for a module are ready: the module's name and the
 * values to track for it.
 */
public final class AnalyticsEvent implements Event {
    public final String moduleName;
    public final Map<String, String> data;

    public AnalyticsEvent(String moduleName, Map<String, String> data) {
        this.moduleName = moduleName;
        this.data = data;
    }
}
