/*
 * Cache of entries keyed by query string, written as whole entries or as item lists.
 */
package com.bririnix.cache.model;

import java.util.List;

public interface CacheStore<V> {
    CacheEntry<V> get(String query);

    void clear();

    void put(String query, CacheEntry<V> data);

    void putAll(String query, List<V> items);
}
