/*
 * Gives one shared holder, reachable as INSTANCE, instance or getInstance(), whose logger is the
 * app-wide MarkerLogger.
 */
package com.dalnera.common.analytics.perf;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * Holds the app's performance marker logger.
 */
public final class PerfLoggerHolder {
    public static final PerfLoggerHolder INSTANCE = new PerfLoggerHolder();
    public static final PerfLoggerHolder instance = INSTANCE;

    /**
     * This is the shared MarkerLogger.instance, not a logger of its own.
     */
    public final MarkerLogger logger = MarkerLogger.instance;

    private PerfLoggerHolder() {
    }

    public static PerfLoggerHolder getInstance() {
        return INSTANCE;
    }
}
