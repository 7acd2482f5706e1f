/*
 * Handles a Google token event for the verification step. It copies the token into that step's
 * registration extras and logs a token-passed analytics record.
 */
package com.dalnera.nux.signup;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.nux.registration.GoogleTokenEvent;

final class SuggestionStepGoogleTokenListener implements EventReceiver {
    final VerificationFragment fragment;

    public SuggestionStepGoogleTokenListener(VerificationFragment verificationFragment) {
        this.fragment = verificationFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast relies on VerificationFragment registering this receiver only for
        // GoogleTokenEvent; any other event type would throw ClassCastException.
        GoogleTokenEvent googleTokenEvent = (GoogleTokenEvent) event;
        this.fragment.extras.googleToken = googleTokenEvent.token;
        // The step and method in the record are fixed values and are not read from the extras.
        AnalyticsRecord tokenEvent = AnalyticsEvent.PassGoogleToken.createEvent(SignupStep.USERNAME_SUGGESTION_STEP, SignupMethod.EMAIL);
        ForwardingAnalyticsLogger.getInstance().log(tokenEvent);
    }
}
