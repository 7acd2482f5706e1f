package com.dalnera.common.analytics.perf;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * Holds the app's performance marker logger, under the name some callers know it by.
 */
public final class PerformanceLogging {
    public static final PerformanceLogging instance = new PerformanceLogging();

    public final MarkerLogger logger = MarkerLogger.instance;

    private PerformanceLogging() {
    }
}
