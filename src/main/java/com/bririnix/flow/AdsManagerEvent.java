package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * The ads manager (promote) flow's events; each carries the flow session id.
 */
public enum AdsManagerEvent {
    ADS_MANAGER_ENTER("ads_manager_enter"),
    ADS_MANAGER_TAP_ENTRY_POINT("ads_manager_tap_entry_point"),
    ADS_MANAGER_ENTER_ERROR("ads_manager_enter_error"),
    ADS_MANAGER_FINISH_STEP("ads_manager_finish_step"),
    ADS_MANAGER_CANCEL("ads_manager_cancel");

    public final String eventName;

    AdsManagerEvent(String eventName) {
        this.eventName = eventName;
    }

    /** Starts a new flow session, as a new tap on an entry point does. */
    public static void startNewSession() {
        FlowSession.start();
    }

    public final AnalyticsEvent buildEvent() {
        return AnalyticsEvent.create(this.eventName, null).putString("flow_session_id", FlowSession.getId());
    }

    public final AnalyticsEvent createEvent() {
        return buildEvent();
    }
}
