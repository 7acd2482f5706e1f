/*
 * Background job that appends a batch of cache events through CacheLogger, compacts the index file
 * against the logger's trim threshold, and then reports how many events were lost since the last
 * report.
 */
package com.bririnix.perf.cache;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

import java.util.List;

final class CacheFlushAndReportTask implements Runnable {
    final CacheLogger cache;
    final List entries;

    CacheFlushAndReportTask(CacheLogger cache, List entries) {
        this.cache = cache;
        this.entries = entries;
    }

    @Override
    public final void run() {
        CacheLogger.appendEvents(this.cache, this.entries);
        // Compaction runs only after this batch has been appended.
        CacheIndexCompactor.compact(this.cache.indexFile, this.cache.trimThreshold);
        // Lost events are reported only when nonzero; the count is taken and reset to zero in one step.
        long lost = this.cache.lostEventCount.getAndSet(0);
        if (lost > 0) {
            AnalyticsEvent builder = AnalyticsEvent.obtain("ig_cache_report_loss", null).putLong("count", lost);
            AnalyticsLogger logger = AnalyticsLogger.getInstance();
            logger.reportEvent(builder);
        }
    }
}
