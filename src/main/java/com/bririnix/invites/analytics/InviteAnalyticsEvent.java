package com.bririnix.invites.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The events of the feed's Facebook invite unit, each with its analytics name.
 */
public enum InviteAnalyticsEvent {
    IMPRESSION("ig_fb_invite_impression"),
    SEE_ALL_TAP("ig_fb_invite_see_all_tap"),
    INVITE_TAP("ig_fb_invite_tap"),
    DISMISS("ig_fb_invite_dismiss"),
    INVITE_SEND_SUCCESS("ig_fb_invite_send_success"),
    INVITE_SEND_FAILED("ig_fb_invite_send_failed");

    public final String eventName;

    InviteAnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Logs this event for a contact (null for the unit itself) at a position in the carousel;
     * timeSpentMs, when known, is how long the card was in view.
     */
    public final void log(AnalyticsSession session, String receiverId, int position, Long timeSpentMs) {
        AnalyticsEvent event = AnalyticsEvent.obtain(this.eventName, session)
                .addString("invite_flow", "fb")
                .addString("receiver_fbid", receiverId)
                .addInt("rank", position);
        if (timeSpentMs != null) {
            event.addLong("time_spent_ms", timeSpentMs.longValue());
        }
        event.log();
    }
}
