package com.dalnera.common.collect;

import com.dalnera.common.base.collect.ConcurrentMapBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes maps: a plain one, or (through concurrent) one for use from several threads.
 */
public final class MapBuilder {
    public <K, V> Map<K, V> makeMap() {
        return new HashMap<>();
    }

    public ConcurrentMapBuilder concurrent() {
        return new ConcurrentMapBuilder();
    }
}
