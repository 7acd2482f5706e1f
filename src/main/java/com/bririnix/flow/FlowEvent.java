package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The login, recovery, phone-number bootstrap and registration-push events. Like the signup
 * AnalyticsEvent: createBuilder gives a FlowEventBuilder that also reports to the flow logger;
 * the other calls give a plain analytics event carrying the step and the waterfall id.
 */
public enum FlowEvent {
    AdditionalPhoneNumberParseFail,
    AppVerifyPhoneConfirmationSelected,
    BootstrapResponseFromDistilleryNotReceived,
    BootstrapResponseFromDistilleryReceived,
    ClickOnContactPoint,
    FacebookAutoConfirmFailed,
    FacebookAutoConfirmSuccess,
    FirstPartyTokenAcquired,
    ForgotEmailUsername,
    ForgotFacebook,
    ForgotHelpCenter,
    ForgotSMS,
    HSiteRelatedRequestSkipped,
    HeaderResponseFromDistilleryNotReceived,
    HeaderResponseFromDistilleryReceived,
    LookUpWithGoogleIdTokens,
    NoAccessTapped,
    OneTapFailed,
    PushDismissed,
    PushTapped,
    Pushable,
    Pushed,
    RecoveryEmail,
    RecoveryFacebook,
    RecoverySms,
    RegBackPressed,
    RegNextPressed,
    RegScreenLoaded,
    RegSkipPressed,
    SMSPhoneConfirmationSelected,
    StepViewBackgrounded;

    /** A builder for this event on the step; method is the signup method or null. */
    public final FlowEventBuilder createBuilder(SignupStep step, SignupMethod method) {
        FlowEventBuilder builder = new FlowEventBuilder(name(), name(), step, method);
        builder.event.putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
        return builder;
    }

    /** This event with no step, as the bootstrap and push code log it. */
    public final AnalyticsEvent create() {
        return AnalyticsEvent.create(name(), null)
                .putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
    }

    /** This event on the step; method is the signup method or null. */
    public final AnalyticsEvent createEvent(SignupStep step, SignupMethod method) {
        AnalyticsEvent event = create();
        if (step != null) {
            event.putString("step", step.name);
        }
        if (method != null) {
            event.putString("flow", method.name);
        }
        return event;
    }

    public final AnalyticsEvent forStep(SignupStep step, SignupMethod method) {
        return createEvent(step, method);
    }

    public final AnalyticsEvent toAnalyticsEvent(SignupStep step, SignupMethod method) {
        return createEvent(step, method);
    }

    /** This event in the screen's module; method is the signup method or null. */
    public final AnalyticsEvent forSession(AnalyticsSession session, SignupMethod method) {
        AnalyticsEvent event = AnalyticsEvent.create(name(), session)
                .putString("waterfall_id", com.bririnix.flow.AnalyticsEvent.getWaterfallId());
        if (method != null) {
            event.putString("flow", method.name);
        }
        return event;
    }
}
