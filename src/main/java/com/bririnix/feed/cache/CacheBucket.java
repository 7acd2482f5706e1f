package com.bririnix.feed.cache;

import com.dalnera.common.time.Clock;

import java.util.HashMap;
import java.util.Map;

/**
 * Items recorded for one inclusive page range, keyed by media id. startAt is the base for each
 * item's elapsed time.
 */
public final class CacheBucket {
    public final Map<String, CacheItem> entries = new HashMap<>();
    final Clock clock;
    final int index;
    final long startAt;
    public final PageRange range;

    CacheBucket(Clock clock, int i, int i2, int i3) {
        this.clock = clock;
        this.index = i;
        this.startAt = clock.now();
        this.range = new PageRange();
        this.range.start = i2;
        this.range.end = i3;
    }
}
