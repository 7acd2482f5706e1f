/*
 * Copies the verification code carried by a confirmation-succeeded event into the controller's
 * shared signup data each time the event bus delivers one.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;

final class ContactPointListener implements EventListener {
    final LoginController presenter;

    public ContactPointListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast expects only ConfirmationSucceededEvent to reach this listener; any other event
        // type throws ClassCastException.
        presenter.signupData.confirmationCode = ((ConfirmationSucceededEvent) event).verificationCode;
    }
}
