package com.facebook.d.b.e;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.e.b), outside code that no
 * registry serves. The builder of a collector of several kinds of metrics: a maps each kind to its
 * collector.
 */
@SuppressWarnings("rawtypes")
public final class b {
    public final Map<Class<?>, com.facebook.d.b.a.c> a = new LinkedHashMap<>();

    public c a() {
        return new c(new LinkedHashMap<>(a));
    }
}
