package com.dalnera.common.analytics.intf;

/**
 * Holds the logger that stores and uploads the app's analytics events (set once at start).
 */
public final class AnalyticsLoggerHolder {
    private static volatile AnalyticsLogger logger;

    private AnalyticsLoggerHolder() {
    }

    public static AnalyticsLogger getLogger() {
        return logger;
    }

    public static void setLogger(AnalyticsLogger analyticsLogger) {
        logger = analyticsLogger;
        ForwardingAnalyticsLogger.getInstance().drainTo(analyticsLogger);
    }
}
