package com.dalnera.common.analytics.perf;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * Holds the app's performance marker logger, under the name some callers know it by.
 */
public final class PerfLogging {
    public static final PerfLogging instance = new PerfLogging();

    public final MarkerLogger markerLogger = MarkerLogger.instance;

    private PerfLogging() {
    }
}
