package com.bririnix.video.live.livewith.logging;

import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;

/**
 * Builds the live-with (co-broadcast) events of one broadcast, each one carrying the broadcast, its
 * broadcaster and the invite being answered.
 */
public final class LiveWithLogger {
    /** The module the events are logged for. */
    public final Object module;
    public final String broadcastId;
    public final String broadcasterId;
    /** The media of the invite being answered, once one arrives. */
    public String mediaRef;
    /** When the last invite arrived (elapsed realtime), 0 before any. */
    public long inviteReceivedAt;
    /** When the guest's broadcast ended (elapsedRealtime). */
    public long endTimeMs;

    public LiveWithLogger(Object module, String broadcastId, String broadcasterId) {
        this.module = module;
        this.broadcastId = broadcastId;
        this.broadcasterId = broadcasterId;
    }

    public AnalyticsEvent createEvent(LiveWithEvent type) {
        return AnalyticsEvent.obtain(type.eventName, this.module).addString("m_pk", this.broadcastId)
                .addString("a_pk", this.broadcasterId).addString("media_ref", this.mediaRef);
    }

    /** The same event as {@link #createEvent}. */
    public AnalyticsEvent getEvent(LiveWithEvent type) {
        return createEvent(type);
    }

    /** Logs where a live-with invite was started from, for which user, and whether they may join. */
    public void logEntryPoint(EntryPoint entryPoint, String userId, boolean eligible) {
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_with_entry_point", this.module)
                .addString("m_pk", this.broadcastId).addString("entry_point", entryPoint.analyticsName)
                .addString("target_id", userId).addBoolean("eligible", eligible);
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /** A tap on a row of the invite list: the same entry-point event as {@link #logEntryPoint}. */
    public void logTap(EntryPoint entryPoint, String userId, boolean eligible) {
        logEntryPoint(entryPoint, userId, eligible);
    }

    /** Logs that the invite list loaded: its viewers, its join requests and how many may join. */
    public void logInviteListLoaded(int viewerCount, int requestCount, int eligibleCount, EntryPoint entryPoint) {
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_with_invite_list_loaded", this.module)
                .addString("m_pk", this.broadcastId).addString("entry_point", entryPoint.analyticsName)
                .addInt("viewer_count", viewerCount).addInt("request_count", requestCount)
                .addInt("eligible_count", eligibleCount);
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /** The camera the guest streams from, recorded with the stats. */
    public com.bririnix.video.live.analytics.CameraFacing cameraFacing;

    /** Logs that the guest's audio started or stopped, with the RTC session's encoder settings. */
    public void onAudioStateChanged(com.bririnix.igrtc.codec.SessionInfo settings, boolean started) {
        AnalyticsEvent event = com.bririnix.video.live.analytics.LiveEventHelper.addSessionInfo(
                createEvent(LiveWithEvent.STATS).addBoolean("audio_started", started), settings);
        AnalyticsLogger.getInstance().logEvent(event);
    }

    /** Logs a failure of the guest's stream: the step, what happened, the cause, and if it ended the stream. */
    public void logError(String step, String message, String cause, boolean fatal) {
        AnalyticsEvent event = createEvent(LiveWithEvent.STATS).addString("error_step", step)
                .addString("error_message", message).addString("error_cause", cause).addBoolean("fatal", fatal);
        AnalyticsLogger.getInstance().logEvent(event);
    }
}
