/*
 * Lists the milestones of a video call flow, each with a step name, and turns any of them into an
 * analytics event. Every step produces the same event name and differs only in its step field, so
 * consumers tell steps apart by that field.
 */
package com.bririnix.video.videocall.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.logging.AnalyticsLogger;

/**
 * Enum defining waterfall steps for analytics.
 * These steps represent key milestones in the video call flow.
 */
public enum WaterfallStep {
    INITIATE_CALL_ATTEMPT("initiate_call_attempt"),
    INITIATE_CALL_RESULT("initiate_call_result"),
    JOIN_CALL_ATTEMPT("join_call_attempt"),
    JOIN_CALL_RESULT("join_call_result"),
    STATUS_UPDATE_RECEIVED("status_update_received"),
    PARTICIPANT_STATUS_UPDATED("participant_status_updated"),
    REJOIN_ATTEMPT("rejoin_attempt"),
    REJOIN_RESULT("rejoin_result"),
    AUDIO_FOCUS_GAIN("audio_focus_gain"),
    AUDIO_FOCUS_LOSS("audio_focus_loss"),
    AUDIO_ROUTE_UPDATED("audio_route_updated"),
    AUDIO_FOCUS_REJECTED("audio_focus_rejected"),
    END_CALL_ATTEMPT("end_call_attempt"),
    CALL_ENDED("call_ended"),
    CALL_SUMMARY("call_summary");

    private final String mStepName;

    WaterfallStep(String stepName) {
        mStepName = stepName;
    }

    /**
     * Creates the event in the logger's session, lets the logger decorate it, then adds the step
     * name, so INITIATE_CALL_ATTEMPT yields step initiate_call_attempt.
     */
    public final AnalyticsEvent buildEvent(AnalyticsLogger analyticsSession) {
        return analyticsSession.decorate(AnalyticsEvent.create("ig_video_call_waterfall", analyticsSession.session))
                .addString("step", this.mStepName);
    }
}
