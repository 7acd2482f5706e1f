package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * The analytics adapter the broadcast's streamer reports through (held by its
 * XAnalyticsAdapterHolder): each report becomes an app analytics event. The streamer's bitrate
 * (ABR) statistics and its RTMP connection updates are passed on only when their experiments are
 * on; other reports always are.
 */
final class TransitionListener {
    static final String ABR_STATS_PREFIX = "rtmp_abr";
    static final String RTMP_UPDATE_PREFIX = "rtmp_update";

    final boolean reportAbrStats;
    final boolean reportRtmpUpdates;

    TransitionListener(boolean reportAbrStats, boolean reportRtmpUpdates) {
        this.reportAbrStats = reportAbrStats;
        this.reportRtmpUpdates = reportRtmpUpdates;
    }

    /** Logs one report of the streamer, its extra JSON (may be null) under "extra". */
    public final void logEvent(String eventName, String extraJson) {
        if (eventName.startsWith(ABR_STATS_PREFIX) && !this.reportAbrStats) {
            return;
        }
        if (eventName.startsWith(RTMP_UPDATE_PREFIX) && !this.reportRtmpUpdates) {
            return;
        }
        AnalyticsEvent event = AnalyticsEvent.obtainForModuleName(eventName, "live_broadcast");
        if (extraJson != null) {
            event.addString("extra", extraJson);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
