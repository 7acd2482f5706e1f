package com.bririnix.explore.analytics;

import android.os.SystemClock;

import com.bririnix.explore.logging.GridLogEntry;
import com.bririnix.explore.logging.GridLogger;
import com.dalnera.common.analytics.perf.PerfLogger;

import java.util.Map;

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

    /** Action code of a marker ended because its load failed. */
    private static final short ACTION_FAIL = 3;

    /** Starts timing a load under this marker and returns the id its callbacks report under. */
    public int startRequest(int markerId) {
        return startMarker(markerId);
    }

    /** The load failed: its marker ends as failed and is no longer pending. */
    public void failRequest(int markerId) {
        synchronized (this.pending) {
            if (this.pending.remove(markerId) != null) {
                PerfLogger.instance.logger.end(markerId, ACTION_FAIL);
            }
        }
    }

    /** Annotates every load still being timed with the module's analytics values. */
    public void trackEvent(Map<String, String> data) {
        if (data == null) {
            return;
        }
        synchronized (this.pending) {
            for (Integer markerId : this.pending.keySet()) {
                for (Map.Entry<String, String> value : data.entrySet()) {
                    PerfLogger.instance.logger.annotate(markerId, value.getKey(), value.getValue());
                }
            }
        }
    }

    /**
     * The load's response came from source ("network", "cache" or "prefetch"). The marker stays
     * pending until its grid media are reported.
     */
    public void succeedRequest(int markerId, String source) {
        synchronized (this.pending) {
            if (this.pending.containsKey(markerId)) {
                PerfLogger.instance.logger.annotate(markerId, "source", source);
                PerfLogger.instance.logger.markerPoint(markerId, 0, "response");
            }
        }
    }
}
