package com.bririnix.video.live.analytics;

/** The broadcaster-side live events that LiveAnalytics.newEvent logs. */
public enum LiveEvent {
    BROADCAST_USER_JOINED_COMMENT_TAP("ig_live_broadcast_user_joined_comment_tap"),
    FACE_EFFECT_BUTTON_IMPRESSION("ig_live_face_effect_button_impression"),
    BROADCAST_CANCELLED("ig_live_broadcast_cancelled"),
    GUEST_INVITE_SENT("ig_live_guest_invite_sent"),
    BROADCAST_LOST_AUDIO_FOCUS("ig_live_broadcast_lost_audio_focus"),
    BROADCAST_DVR_START("ig_live_broadcast_dvr_start"),
    BROADCAST_AUDIO_SESSION("ig_live_broadcast_audio_session");

    /** The name the event is logged under. */
    public final String eventName;

    LiveEvent(String eventName) {
        this.eventName = eventName;
    }
}
