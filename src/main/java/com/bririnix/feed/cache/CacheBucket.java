/*
 * Holds the items recorded for one bucket of pages: entries are keyed by media id, and startAt,
 * read from the shared clock at construction, is the base for each item's elapsed time.
 */
package com.bririnix.feed.cache;

import com.dalnera.common.time.Clock;

import java.util.HashMap;
import java.util.Map;

public final class CacheBucket {
    public final Map<String, CacheItem> entries = new HashMap<>();
    final Clock clock;
    final int index;
    final long startAt;
    public final PageRange range;

    CacheBucket(Clock clock, int index, int start, int end) {
        this.clock = clock;
        this.index = index;
        this.startAt = clock.now();
        this.range = new PageRange();
        this.range.start = start;
        this.range.end = end;
    }
}
