package com.dalnera.common.analytics.intf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of named values that goes into an analytics event, as its extras or nested under one key.
 * values, extras, properties and entries are the same map.
 */
public final class AnalyticsValues {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public final Map<String, Object> extras = this.values;
    public final Map<String, Object> properties = this.values;
    public final Map<String, Object> entries = this.values;

    public static AnalyticsValues create() {
        return new AnalyticsValues();
    }

    public final AnalyticsValues put(String key, Object value) {
        this.values.put(key, value);
        return this;
    }

    /** Stores a copy of the list, so later changes to the caller's list are not logged. */
    public final AnalyticsValues putStringList(String key, List<String> list) {
        this.values.put(key, list == null ? null : new ArrayList<>(list));
        return this;
    }
}
