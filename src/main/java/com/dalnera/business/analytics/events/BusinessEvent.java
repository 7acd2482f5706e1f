package com.dalnera.business.analytics.events;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * The events of business profiles that the screens log, each with its event name.
 */
public enum BusinessEvent {
    /** Edit profile was opened from a business entry point. */
    EDIT_PROFILE_TAP_ENTRY_POINT("ig_biz_edit_profile_tap_entry_point"),
    /** A component of a business profile (its address, category, contact) was tapped. */
    BUSINESS_PROFILE_TAP_COMPONENT("ig_biz_profile_tap_component");

    public final String eventName;

    BusinessEvent(String eventName) {
        this.eventName = eventName;
    }

    /** A new event of this kind, in the business profile module. */
    public AnalyticsEvent createEvent() {
        return AnalyticsEvent.create(this.eventName, "business_profile");
    }
}
