package com.bririnix.explore.logging;

import com.dalnera.common.analytics.perf.PerfLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Times the loads of a media grid with perf markers. Each started load stays in pending, under its
 * marker id, until the grid's media are reported (GridLogTask ends and logs it) or the screen
 * goes away (cancel).
 */
public class GridLogger {
    /** Action code of a marker ended because its screen went away. */
    private static final short ACTION_CANCEL = 4;

    public final Map<Integer, GridLogEntry> pending = new HashMap<>();

    /** Starts timing a load under this marker; a load still pending under it is dropped. Returns the marker id. */
    public int startMarker(int markerId) {
        synchronized (this.pending) {
            PerfLogger.instance.logger.markerStart(markerId);
            this.pending.put(markerId, new GridLogEntry(markerId));
        }
        return markerId;
    }

    /** Ends every pending load as cancelled. */
    public void cancel() {
        synchronized (this.pending) {
            for (Integer markerId : new ArrayList<>(this.pending.keySet())) {
                PerfLogger.instance.logger.end(markerId, ACTION_CANCEL);
            }
            this.pending.clear();
        }
    }
}
