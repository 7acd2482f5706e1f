package com.dalnera.common.analytics.perf;

import com.dalnera.common.analytics.perf.markers.MarkerLogger;

/**
 * Marker ids of the profile screen, and the marker logger they are timed with.
 */
public final class PerformanceMarkers {
    /** From a tap on a profile's bio link to the link opening. */
    public static final int PROFILE_LINK_CLICK = 18284550;

    public static final PerformanceMarkers instance = new PerformanceMarkers();

    public final MarkerLogger logger = MarkerLogger.instance;

    private PerformanceMarkers() {
    }
}
