package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Events about the registration flow's own bookkeeping (the cached signup data).
 */
public enum RegistrationLogEvent {
    RegFlowExtrasCached;

    /** The event for the signup method and step; either may be null. */
    public final AnalyticsEvent buildEvent(SignupMethod method, SignupStep step) {
        AnalyticsEvent event = AnalyticsEvent.create(name(), null)
                .putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
        if (step != null) {
            event.putString("step", step.name);
        }
        if (method != null) {
            event.putString("flow", method.name);
        }
        return event;
    }
}
