package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber2;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;

/**
 * Copies the verified phone number and code from a device verification event onto the fragment's
 * extras.
 */
final class DeviceVerificationListener3 implements EventSubscriber2 {
    final VerificationFragment fragment;

    public DeviceVerificationListener3(VerificationFragment verificationFragment) {
        this.fragment = verificationFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast assumes this subscriber is registered only for DeviceVerificationEvent. Any
        // other event type throws ClassCastException.
        DeviceVerificationEvent deviceVerificationEvent = (DeviceVerificationEvent) event;
        this.fragment.extras.phoneNumber = deviceVerificationEvent.phoneNumber;
        this.fragment.extras.verificationCode = deviceVerificationEvent.verificationCode;
    }
}
