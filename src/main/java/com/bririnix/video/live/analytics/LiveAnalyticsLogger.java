package com.bririnix.video.live.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/** Builds the broadcaster's end-of-broadcast and broadcast-lifecycle events. */
public final class LiveAnalyticsLogger {
    public final Object module;
    public final String mediaId;
    /** The same as mediaId: the broadcast's media pk. */
    public final String mediaPk;
    /** The broadcast session the session events belong to. */
    public final String sessionId;
    /** How long the broadcast ran, set when it ends. */
    public long durationMs;

    public LiveAnalyticsLogger(Object module, String mediaId, String sessionId) {
        this.module = module;
        this.mediaId = mediaId;
        this.mediaPk = mediaId;
        this.sessionId = sessionId;
    }

    public AnalyticsEvent createEvent(LiveEventType type) {
        return AnalyticsEvent.obtain(type.eventName, this.module);
    }

    /** An event named by a {@link LiveAnalyticsEvent} constant. */
    public AnalyticsEvent createEvent(String eventName) {
        return AnalyticsEvent.obtain(eventName, this.module).addString("m_pk", this.mediaId);
    }

    /** An event of the broadcast session, with its session id. */
    public AnalyticsEvent createSessionEvent(String eventName) {
        return createEvent(eventName).addString("broadcast_session_id", this.sessionId);
    }

    /** Whether the stream is connected now; dropped connections are reported once each. */
    public boolean connected;
    /** The broadcast's total streamed time, RTMP and RTC legs together, in ms. */
    public long totalElapsed;

    /** Logs the running totals: streamed time and whether the stream is connected. */
    public void flush() {
        AnalyticsEvent event = createSessionEvent(LiveAnalyticsEvent.BROADCAST_STATS)
                .addLong("total_duration", this.totalElapsed).addBoolean("connected", this.connected);
        ForwardingAnalyticsLogger.getInstance().report(event);
    }
}
