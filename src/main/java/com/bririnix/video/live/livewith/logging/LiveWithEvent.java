package com.bririnix.video.live.livewith.logging;

/** The live-with (co-broadcast) events that LiveWithLogger logs. */
public enum LiveWithEvent {
    INVITE_RECEIVED("ig_live_with_invite_received"),
    LOST_AUDIO_FOCUS("ig_live_with_lost_audio_focus"),
    STATS("ig_live_with_stats");

    /** The name the event is logged under. */
    public final String eventName;

    LiveWithEvent(String eventName) {
        this.eventName = eventName;
    }
}
