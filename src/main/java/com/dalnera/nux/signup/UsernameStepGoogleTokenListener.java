/*
 * Handles a Google token event for the username sign-up step. It stores the token in that
 * fragment's registration extras and logs a token-passed record through the shared analytics
 * logger.
 */
package com.dalnera.nux.signup;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.nux.registration.GoogleTokenEvent;

final class UsernameStepGoogleTokenListener implements EventListener {
    final UsernameSignUpFragment fragment;

    public UsernameStepGoogleTokenListener(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // A delivered event of any type other than GoogleTokenEvent makes this cast throw
        // ClassCastException.
        GoogleTokenEvent tokenEvent = (GoogleTokenEvent) event;
        this.fragment.registrationExtras.googleToken = tokenEvent.token;
        // The step and method are fixed here rather than taken from registrationExtras.
        AnalyticsRecord record = AnalyticsEvent.PassGoogleToken.createEvent(SignupStep.USERNAME_STEP, SignupMethod.EMAIL);
        AnalyticsLogger.getInstance().logEvent(record);
    }
}
