/*
 * Stores the Google token from a token event in the controller's shared signup data and logs an
 * analytics event marking that the token was passed on.
 */
package com.dalnera.nux.signup;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.nux.registration.GoogleTokenEvent;

final class GoogleTokenListener implements EventListener {
    final LoginController presenter;

    public GoogleTokenListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast expects only GoogleTokenEvent here; any other event type throws
        // ClassCastException.
        presenter.signupData.googleToken = ((GoogleTokenEvent) event).token;
        // The event is tagged with the one-page signup step and the EMAIL signup method.
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.PassGoogleToken.createEvent(SignupStep.ONE_PAGE_V2, SignupMethod.EMAIL));
    }
}
