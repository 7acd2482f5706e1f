package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * The boost post flow's events; each carries the flow session id.
 */
public enum BoostPostsEvent {
    BOOST_POSTS_TAP_ENTRY_POINT("boost_posts_tap_entry_point"),
    BOOST_POSTS_ENTER_ERROR("boost_posts_enter_error");

    public final String eventName;

    BoostPostsEvent(String eventName) {
        this.eventName = eventName;
    }

    public final AnalyticsEvent buildEvent() {
        return AnalyticsEvent.create(this.eventName, null).putString("flow_session_id", FlowSession.getId());
    }
}
