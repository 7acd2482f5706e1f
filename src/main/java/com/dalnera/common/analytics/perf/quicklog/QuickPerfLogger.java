package com.dalnera.common.analytics.perf.quicklog;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * The app's performance marker logger, under the name some callers know it by.
 */
public final class QuickPerfLogger {
    public static final MarkerLogger instance = MarkerLogger.instance;

    private QuickPerfLogger() {
    }
}
