package com.dalnera.common.analytics.intf;

/**
 * An analytics event made for a named flow step (the registration events) or copied by name into
 * another module; it is logged like any other event.
 */
public class AnalyticsRecord extends AnalyticsEvent {
    public AnalyticsRecord(String eventName, String moduleName) {
        super(eventName, moduleName);
    }

    public static AnalyticsRecord create(String eventName, Object module) {
        return new AnalyticsRecord(eventName, moduleNameOf(module));
    }

    @Override
    public final AnalyticsRecord addParam(String key, Object value) {
        put(key, value);
        return this;
    }

    @Override
    public final AnalyticsRecord addExtra(String key, Object value) {
        put(key, value);
        return this;
    }
}
