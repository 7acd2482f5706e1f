package com.dalnera.common.perf;

/**
 * The ids of the performance markers that the feed and canvas code start, annotate and end.
 */
public final class PerfMarkers {
    public static final int FEED_AD = 15335440;
    public static final int CANVAS_LOAD = 15335441;
    public static final int CANVAS_VIDEO_PLAYBACK = 15335442;
    /** From a tap on a lead ad to its form showing. */
    public static final int LEAD_AD = 15335443;

    private PerfMarkers() {
    }
}
