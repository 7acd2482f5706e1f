package com.bririnix.explore.logging;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * One grid load being timed: the perf marker id it runs under, when it started and when its fetch
 * went out. Logged once the loaded grid media have been reported (see GridLogTask).
 */
public final class GridLogEntry {
    public final int id;
    final long startMs = SystemClock.uptimeMillis();
    long fetchStartMs = -1;

    public GridLogEntry(int id) {
        this.id = id;
    }

    public void markFetchStarted(long uptimeMs) {
        this.fetchStartMs = uptimeMs;
    }

    /** Logs how long the load took, in all and from its fetch. */
    public void log() {
        long now = SystemClock.uptimeMillis();
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("explore_grid_load", (String) null)
                .addInt("marker_id", this.id)
                .addLong("total_ms", now - this.startMs)
                .addLong("fetch_ms", this.fetchStartMs == -1 ? -1 : now - this.fetchStartMs));
    }
}
