/*
 * Handles a device verification event for the verification step by copying its phone number and
 * verification code into that step's extras.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;

final class VerifiedPhoneListener implements EventReceiver {
    final VerificationFragment fragment;

    public VerifiedPhoneListener(VerificationFragment verificationFragment) {
        this.fragment = verificationFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast holds because VerificationFragment registers this receiver only for
        // DeviceVerificationEvent.
        DeviceVerificationEvent deviceVerificationEvent = (DeviceVerificationEvent) event;
        // A later event overwrites both values.
        this.fragment.extras.phoneNumber = deviceVerificationEvent.phoneNumber;
        this.fragment.extras.verificationCode = deviceVerificationEvent.verificationCode;
    }
}
