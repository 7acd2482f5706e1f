package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * The registration events of the phone checks (silent call, phone-state permission, additional
 * phone number) and of the continue-registration dialog. Logged like FlowEvent: with the step,
 * the signup method and the waterfall id of the signup attempt.
 */
public enum RegistrationEvent {
    AdditionalPhoneNumberPresent,
    AdditionalPhoneNumberRequestFail,
    AdditionalPhoneNumberRequestSuccess,
    FirstPartyTokenAcquired,
    InitiateSilentCallRequestFailed,
    InitiateSilentCallRequestStart,
    InitiateSilentCallRequestSuccess,
    ReadPhoneStatePermissionAllowed,
    ReadPhoneStatePermissionDenied,
    ShowContinueRegDialog,
    SilentCallHungUpFailed,
    SilentCallHungUpSuccess,
    SilentCallReceived,
    SilentCallReceivedInvalid,
    SilentCallTimeout,
    SilentCallVerifyRequestFailed,
    SilentCallVerifyRequestStart,
    SilentCallVerifyRequestSuccess,
    StartListeningForSilentCall,
    TryFetchAdditionalPhoneNumber;

    /** The event with no step or method. */
    public final AnalyticsEvent createPlainEvent() {
        return AnalyticsEvent.create(name(), null)
                .putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
    }

    /** The event on the step; method is the signup method or null. */
    public final AnalyticsEvent createEvent(SignupStep step, SignupMethod method) {
        AnalyticsEvent event = createPlainEvent();
        if (step != null) {
            event.putString("step", step.name);
        }
        if (method != null) {
            event.putString("flow", method.name);
        }
        return event;
    }

    /** A builder that also reports the event to the registration flow logger. */
    public final FlowEventBuilder createLogger(SignupStep step, SignupMethod method) {
        FlowEventBuilder builder = new FlowEventBuilder(name(), name(), step, method);
        builder.event.putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
        return builder;
    }
}
