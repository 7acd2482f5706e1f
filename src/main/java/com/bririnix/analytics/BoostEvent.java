package com.bririnix.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

import java.util.UUID;

/**
 * The events of the boost-a-post funnel. Each event carries the id of the current funnel, which
 * startFunnel renews when a new promotion flow begins.
 */
public enum BoostEvent {
    BOOST_POSTS_TAP_ENTRY_POINT("boost_posts_tap_entry_point"),
    BOOST_POSTS_START_STEP("boost_posts_start_step");

    private static String funnelId = UUID.randomUUID().toString();

    public final String eventName;

    BoostEvent(String eventName) {
        this.eventName = eventName;
    }

    /** Starts a new funnel: the events from now on carry a new funnel id. */
    public static synchronized void startFunnel() {
        funnelId = UUID.randomUUID().toString();
    }

    private static synchronized String getFunnelId() {
        return funnelId;
    }

    public final AnalyticsEvent createEvent() {
        return AnalyticsEvent.create(this.eventName, null).putString("funnel_id", getFunnelId());
    }
}
