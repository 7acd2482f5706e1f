package com.facebook.common.e;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's immutable map helper (com.facebook.common.e.d), outside code that no
 * registry serves: a(map) gives a copy of the map that cannot be changed.
 */
public final class d {
    private d() {
    }

    public static <K, V> Map<K, V> a(Map<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
