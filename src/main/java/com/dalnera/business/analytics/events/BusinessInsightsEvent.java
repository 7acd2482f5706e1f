package com.dalnera.business.analytics.events;

import com.dalnera.common.eventflow.EventFlow;

/**
 * The events of the insights funnel (a business account viewing its insights), each with its
 * event name, logged through the one insights funnel.
 */
public enum BusinessInsightsEvent {
    ORGANIC_INSIGHTS_START_STEP("ig_organic_insights_start_step"),
    ORGANIC_INSIGHTS_FINISH_STEP("ig_organic_insights_finish_step"),
    ORGANIC_INSIGHTS_TAP_ENTRY_POINT("ig_organic_insights_tap_entry_point"),
    ORGANIC_INSIGHTS_TAP_COMPONENT("ig_organic_insights_tap_component"),
    ORGANIC_INSIGHTS_CANCEL("ig_organic_insights_cancel"),
    INSTAGRAM_INSIGHTS_ACTION("ig_insights_action");

    private static EventFlow funnelLogger;

    public final String eventName;

    BusinessInsightsEvent(String eventName) {
        this.eventName = eventName;
    }

    /** The insights funnel, which decorates each of these events. */
    public static synchronized EventFlow getFunnelLogger() {
        if (funnelLogger == null) {
            funnelLogger = EventFlow.forName("business_insights");
        }
        return funnelLogger;
    }
}
