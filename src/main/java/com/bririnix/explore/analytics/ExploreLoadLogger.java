package com.bririnix.explore.analytics;

import android.os.SystemClock;

import com.bririnix.explore.logging.GridLogEntry;
import com.bririnix.explore.logging.GridLogger;
import com.dalnera.common.analytics.perf.PerfLogger;

/**
 * Times the explore grid's loads (first load, refresh, next page): the grid logger of the explore
 * screen, which also marks when each load's fetch goes out.
 */
public final class ExploreLoadLogger extends GridLogger {

    /** Marks the fetch of the load started under this marker as sent. */
    public void markFetchStarted(int markerId) {
        synchronized (this.pending) {
            GridLogEntry entry = this.pending.get(markerId);
            if (entry != null) {
                entry.markFetchStarted(SystemClock.uptimeMillis());
                PerfLogger.instance.logger.markerPoint(markerId, 0, "fetch_start");
            }
        }
    }
}
