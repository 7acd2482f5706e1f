/*
 * Event bus listener that copies the verification code from a ConfirmationSucceededEvent into the
 * fragment's registration extras as confirmationCode.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;

final class SuggestionEventListener implements EventListener {
    final UsernameSignUpFragment fragment;

    public SuggestionEventListener(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast assumes only ConfirmationSucceededEvent reaches this listener; any other event
        // type throws ClassCastException.
        this.fragment.registrationExtras.confirmationCode = ((ConfirmationSucceededEvent) event).verificationCode;
    }
}
