package com.bririnix.video.live.analytics;

/** The events of the end-of-broadcast screen. */
public enum LiveEventType {
    BROADCAST_DONE_BUTTON_TAP("ig_live_broadcast_done_button_tap"),
    BROADCAST_SAVE_ATTEMPT("ig_live_broadcast_save_attempt");

    /** The name the event is logged under. */
    public final String eventName;

    LiveEventType(String eventName) {
        this.eventName = eventName;
    }
}
