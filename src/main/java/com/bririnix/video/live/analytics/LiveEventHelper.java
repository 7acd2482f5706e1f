package com.bririnix.video.live.analytics;

import com.bririnix.igrtc.codec.SessionInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Adds the settings of a live RTC session (its encoded video size and whether flexible FEC is on)
 * to a live analytics event.
 */
public final class LiveEventHelper {
    private LiveEventHelper() {
    }

    /** Adds the session's settings to the event and returns it; a null session adds nothing. */
    public static AnalyticsEvent withSessionInfo(AnalyticsEvent event, SessionInfo sessionInfo) {
        if (sessionInfo != null) {
            event.addInt("video_width", sessionInfo.width)
                    .addInt("video_height", sessionInfo.height)
                    .addBoolean("flex_fec_enabled", sessionInfo.flexFecEnabled);
        }
        return event;
    }

    /** Same as {@link #withSessionInfo}. */
    public static AnalyticsEvent addSessionInfo(AnalyticsEvent event, SessionInfo sessionInfo) {
        return withSessionInfo(event, sessionInfo);
    }
}
