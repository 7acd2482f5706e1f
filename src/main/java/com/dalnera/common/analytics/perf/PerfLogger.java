package com.dalnera.common.analytics.perf;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * The app's performance markers (logger, markerLogger and markers are the same MarkerLogger),
 * and single timing marks.
 */
public final class PerfLogger {
    public static final PerfLogger instance = new PerfLogger();

    public final MarkerLogger logger = MarkerLogger.instance;
    public final MarkerLogger markerLogger = this.logger;
    public final MarkerLogger markers = this.logger;

    private PerfLogger() {
    }

    public static PerfLogger getInstance() {
        return instance;
    }

    public void start(int markerId, int instanceKey) {
        this.logger.markerStart(markerId, instanceKey);
    }

    /** Logs one named mark of a flow, at the current time. */
    public static void logMarker(String markerName, String flowName) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("perf_mark", (String) null)
                .addString("marker", markerName)
                .addString("flow", flowName)
                .addLong("uptime_ms", android.os.SystemClock.uptimeMillis()));
    }
}
