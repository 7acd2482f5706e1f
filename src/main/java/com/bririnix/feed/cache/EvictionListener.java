/*
 * Receives a removed bucket's index and a copy of its items.
 */
package com.bririnix.feed.cache;

import java.util.List;

public interface EvictionListener {
    void onEvicted(int i, List<CacheItem> list);
}
