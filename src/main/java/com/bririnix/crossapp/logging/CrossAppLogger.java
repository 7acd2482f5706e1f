package com.bririnix.crossapp.logging;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

/**
 * Logs the launches of one app from another: the attempt, and its success once the other app was
 * started, both with the same attempt id, the source button and the destination.
 */
public final class CrossAppLogger {
    CrossAppLogger() {
    }

    /** One logger per session, kept in the session's components. */
    public static synchronized CrossAppLogger getInstance(UserSession session) {
        CrossAppLogger logger = (CrossAppLogger) session.components.get(CrossAppLogger.class);
        if (logger == null) {
            logger = new CrossAppLogger();
            session.components.put(CrossAppLogger.class, logger);
        }
        return logger;
    }

    public static void logLaunchAttempt(AnalyticsSession module, String source, String destination, String attemptId) {
        log("cross_app_launch_attempt", module, source, destination, attemptId);
    }

    public static void logLaunchSuccess(AnalyticsSession module, String source, String destination, String attemptId) {
        log("cross_app_launch_success", module, source, destination, attemptId);
    }

    private static void log(String eventName, AnalyticsSession module, String source, String destination, String attemptId) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain(eventName, module)
                .addString("source", source)
                .addString("destination", destination)
                .addString("attempt_id", attemptId));
    }
}
