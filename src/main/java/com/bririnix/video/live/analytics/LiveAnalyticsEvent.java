package com.bririnix.video.live.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * The join-request events of a viewer asking to go live with the broadcaster, each carrying the
 * broadcast, its broadcaster and the viewer's session token. Also names the broadcaster's session
 * events that {@link LiveAnalyticsLogger} builds.
 */
public final class LiveAnalyticsEvent {
    public static final String BROADCAST_STATS = "ig_live_broadcast_stats";
    public static final String BROADCAST_SAVE_IMPRESSION = "ig_live_broadcast_save_impression";
    public static final String BROADCAST_RESUMED = "ig_live_broadcast_resumed";

    public final Object module;
    public String broadcasterId;
    public String broadcastId;
    public String sessionToken;

    public LiveAnalyticsEvent(Object module) {
        this.module = module;
    }

    public AnalyticsEvent createEvent(LiveAnalyticsType type) {
        return AnalyticsEvent.obtain(type.eventName, this.module).addString("a_pk", this.broadcasterId)
                .addString("m_pk", this.broadcastId).addString("session_token", this.sessionToken);
    }

    /** The same event as {@link #createEvent}. */
    public AnalyticsEvent buildEvent(LiveAnalyticsType type) {
        return createEvent(type);
    }
}
