/*
 * Copies the verification code from a confirmation event into the extras of the verification
 * fragment it was built with.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;

final class SignUpEventListener implements EventReceiver {
    final VerificationFragment fragment;

    public SignUpEventListener(VerificationFragment verificationFragment) {
        this.fragment = verificationFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast means any event other than ConfirmationSucceededEvent throws
        // ClassCastException.
        ConfirmationSucceededEvent confirmationEvent = (ConfirmationSucceededEvent) event;
        this.fragment.extras.confirmationCode = confirmationEvent.verificationCode;
    }
}
