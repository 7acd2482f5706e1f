/*
 * Adds the call's context to each video-call analytics event and logs the join steps of the call
 * waterfall. decorate stamps the entry point, join mode and camera facing on an event after the
 * base logger has added its own fields. logJoinAttempt and logJoinResult pick a step by mode,
 * build the event through that step with this logger, and hand it to the shared forwarding logger.
 */
package com.bririnix.video.videocall.analytics;

import android.content.Context;

import com.bririnix.video.videocall.intf.VideoCallSource;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.logging.AnalyticsLogger;

/**
 * Logs the waterfall of one video call: every event carries the call id (once known), the entry
 * point, how this device joined and the camera in use.
 */
public final class VideoCallLogger extends AnalyticsLogger {
    public final Context context;
    public final VideoCallSource source;
    /**
     * NONE until setJoinMode runs; decorate writes whichever value is current when an event is
     * built.
     */
    public JoinMode joinMode = JoinMode.NONE;
    public CameraFacing cameraFacing = CameraFacing.FRONT;

    public VideoCallLogger(Context context, VideoCallSource source) {
        super(new AnalyticsModule("video_call"));
        this.context = context;
        this.source = source;
    }

    public final void setCallId(String callId) {
        // Stores into the inherited callId field, for events decorated afterwards.
        this.callId = callId;
    }

    public final void setJoinMode(JoinMode joinMode) {
        this.joinMode = joinMode;
    }

    @Override
    public AnalyticsEvent decorate(AnalyticsEvent event) {
        super.decorate(event);
        // The entry point is added only when both the source and its entry point are non-null;
        // join mode and camera facing are always added.
        if (this.source != null && this.source.entryPoint != null) {
            event.addString("entry_point", this.source.entryPoint.toString());
        }
        event.addString("join_mode", this.joinMode.wireName);
        event.addString("camera_facing", this.cameraFacing.wireName);
        return event;
    }

    public final AnalyticsEvent createEvent(WaterfallStep step) {
        return step.buildEvent(this);
    }

    public final void logJoinAttempt(JoinMode mode) {
        // REJOIN picks the rejoin step; any other mode, including NONE, picks the join-call step.
        AnalyticsEvent event = createEvent(mode == JoinMode.REJOIN ? WaterfallStep.REJOIN_ATTEMPT : WaterfallStep.JOIN_CALL_ATTEMPT)
                .addString("mode", mode.wireName);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    /** Logs how a join ended; error is null on success. */
    public final void logJoinResult(JoinMode mode, boolean success, String error) {
        AnalyticsEvent event = createEvent(mode == JoinMode.REJOIN ? WaterfallStep.REJOIN_RESULT : WaterfallStep.JOIN_CALL_RESULT)
                .addString("mode", mode.wireName)
                .addString("result", success ? "success" : "failure");
        if (error != null) {
            event.addString("error", error);
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }
}
