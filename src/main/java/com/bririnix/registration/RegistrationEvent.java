package com.bririnix.registration;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * The events that end a business sign-in: the user logged in to an existing account or a new
 * one was created. Each is logged with the registration step and the entry point that started
 * the flow.
 */
public enum RegistrationEvent {
    LogIn,
    RegisterAccountCreated;

    public final AnalyticsEvent createEvent(Object step, Object entryPoint) {
        AnalyticsEvent event = AnalyticsEvent.create(name(), null)
                .putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
        if (step != null) {
            event.putString("step", String.valueOf(step));
        }
        if (entryPoint != null) {
            event.putString("entry_point", String.valueOf(entryPoint));
        }
        return event;
    }
}
