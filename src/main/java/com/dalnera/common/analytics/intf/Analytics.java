package com.dalnera.common.analytics.intf;

/**
 * The app's analytics logger, under the name some callers know it by.
 */
public final class Analytics {
    private Analytics() {
    }

    public static AnalyticsLogger getInstance() {
        return AnalyticsLogger.getInstance();
    }
}
