package com.bririnix.video.live.analytics;

/** The join-request events of a viewer asking to go live with the broadcaster. */
public enum LiveAnalyticsType {
    REQUEST_SHEET_OPENED("ig_live_join_request_sheet_opened"),
    REQUEST_SENT("ig_live_join_request_sent"),
    REQUEST_CANCELLED("ig_live_join_request_cancelled");

    /** The name the event is logged under. */
    public final String eventName;

    LiveAnalyticsType(String eventName) {
        this.eventName = eventName;
    }
}
