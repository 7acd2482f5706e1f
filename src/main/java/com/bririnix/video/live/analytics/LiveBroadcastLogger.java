package com.bririnix.video.live.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/** Logs the steps of a broadcast session (start, stop, DVR) and builds its events. */
public final class LiveBroadcastLogger {
    public final Object module;
    public final String mediaId;

    public LiveBroadcastLogger(Object module, String mediaId) {
        this.module = module;
        this.mediaId = mediaId;
    }

    public AnalyticsEvent createEvent(LiveEvent type) {
        return AnalyticsEvent.obtain(type.eventName, this.module);
    }

    /** An event of the broadcast, with its media id. */
    public AnalyticsEvent createBaseEvent(LiveEvent type) {
        return createEvent(type).addString("m_pk", this.mediaId);
    }

    /** Logs a step of the broadcast session with its detail. */
    public void logEvent(String step, String detail) {
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_broadcast_session_step", this.module)
                .addString("m_pk", this.mediaId).addString("step", step).addString("detail", detail);
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /** Logs that the broadcast's audio session started or stopped, with the RTC session's settings. */
    public void logAudioSession(com.bririnix.igrtc.codec.SessionInfo sessionInfo, boolean started) {
        AnalyticsEvent event = LiveEventHelper.withSessionInfo(createBaseEvent(LiveEvent.BROADCAST_AUDIO_SESSION), sessionInfo)
                .addBoolean("started", started);
        AnalyticsLogger.getInstance().logEvent(event);
    }
}
