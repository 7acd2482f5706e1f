/*
 * Background job that only appends a batch of cache events through CacheLogger, with no compaction
 * and no loss report.
 */
package com.bririnix.perf.cache;

import java.util.List;

final class CacheFlushTask implements Runnable {
    final CacheLogger cache;
    final List entries;

    CacheFlushTask(CacheLogger cache, List entries) {
        this.cache = cache;
        this.entries = entries;
    }

    @Override
    public final void run() {
        CacheLogger.appendEvents(this.cache, this.entries);
    }
}
