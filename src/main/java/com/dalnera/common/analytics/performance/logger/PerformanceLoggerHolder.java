package com.dalnera.common.analytics.performance.logger;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * The app's performance marker logger, under the name some callers know it by.
 */
public final class PerformanceLoggerHolder {
    public static final MarkerLogger logger = MarkerLogger.instance;

    private PerformanceLoggerHolder() {
    }
}
