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
        // Compaction runs after the append, so the events just written are included.
        CacheIndexCompactor.compact(this.cache.indexFile, this.cache.trimThreshold);
        // Lost events are reported only when nonzero, and the count is then reset to zero.
        if (this.cache.lostEventCount.get() > 0) {
            AnalyticsEvent builder = AnalyticsEvent.obtain("ig_cache_report_loss", null).putLong("count", this.cache.lostEventCount.get());
            AnalyticsLogger logger = AnalyticsLogger.getInstance();
            logger.reportEvent(builder);
            this.cache.lostEventCount.set(0);
        }
    }
}
