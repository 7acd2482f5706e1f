package com.dalnera.common.base.collect;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Makes maps that may be used from several threads at once.
 */
public final class ConcurrentMapBuilder {
    public <K, V> ConcurrentMap<K, V> build() {
        return new ConcurrentHashMap<>();
    }
}
