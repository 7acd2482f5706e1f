package com.dalnera.common.analytics.perf;

import com.dalnera.analytics.quicklog.QuickLogListener;
import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * The app's performance logger, made at start: it times markers with the app's MarkerLogger and
 * keeps the listeners (the app's own and the tracing ones) that are told of them.
 */
public final class PerformanceLogger {
    public static PerformanceLogger instance;

    public final MarkerLogger markerLogger = MarkerLogger.instance;
    public final QuickLogListener listener;
    /** Whether markers are also reported through the network stack's performance integration. */
    public final boolean networkIntegrationEnabled;
    public final com.facebook.quicklog.u[] listeners;

    public PerformanceLogger(QuickLogListener listener, boolean networkIntegrationEnabled, com.facebook.quicklog.u[] listeners) {
        this.listener = listener;
        this.networkIntegrationEnabled = networkIntegrationEnabled;
        this.listeners = listeners;
    }

    /** The logger made at start; before that, one without listeners. */
    public static synchronized PerformanceLogger getInstance() {
        if (instance == null) {
            instance = new PerformanceLogger(null, false, new com.facebook.quicklog.u[0]);
        }
        return instance;
    }
}
