/*
 * Handles a device verification event for the username sign-up step by copying its token and
 * signature into the fragment's registration extras. Nothing is logged.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;

final class VerificationTokenListener implements EventListener {
    final UsernameSignUpFragment fragment;

    public VerificationTokenListener(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // Assumes only DeviceVerificationEvent is delivered here; any other type throws
        // ClassCastException.
        DeviceVerificationEvent verificationEvent = (DeviceVerificationEvent) event;
        // Both fields are overwritten on each event, so the latest verification wins.
        this.fragment.registrationExtras.deviceVerificationToken = verificationEvent.token;
        this.fragment.registrationExtras.deviceVerificationSignature = verificationEvent.signature;
    }
}
