package com.dalnera.common.analytics.writer;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * Writes values onto the app's running performance metrics; sink is the marker logger they are
 * kept in.
 */
public final class AnalyticsWriter {
    public static final AnalyticsWriter instance = new AnalyticsWriter();

    public final MarkerLogger sink = MarkerLogger.instance;

    private AnalyticsWriter() {
    }
}
