package com.facebook.r.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's flow-logging data (com.facebook.r.a.q), outside code that no registry
 * serves: the named values that go with a logged point, in the order they were put.
 */
public final class q {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public q a(String key, String value) {
        values.put(key, value);
        return this;
    }

    public q a(String key, int value) {
        values.put(key, value);
        return this;
    }

    public q a(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
