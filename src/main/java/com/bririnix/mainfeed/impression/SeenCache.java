/*
 * Keeps a timestamp store of seen keys bounded: once a put takes it past 200 entries,
 * FeedAnalytics.trim is called with a target of 50.
 */
package com.bririnix.mainfeed.impression;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.dalnera.common.cache.TimestampStore;

final class SeenCache {
  /**
   * Package-visible because both handlers read the store directly.
   */
  final TimestampStore store;
  private final int maxEntries;
  private final int trimTarget;

  SeenCache(TimestampStore store) {
    this.store = store;
    maxEntries = 200;
    trimTarget = 50;
  }

  final void put(String key, long timestamp) {
    store.put(key, timestamp);
    if (store.size() > maxEntries) FeedAnalytics.trim(store, trimTarget);
  }
}
