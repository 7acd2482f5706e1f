/*
 * Stores the device id and device secret from a device-verification event in the controller's
 * shared signup data, where later signup steps can read them.
 */
package com.dalnera.nux.signup;

import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;

final class DeviceVerificationListener implements EventListener {
    final LoginController presenter;

    public DeviceVerificationListener(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast expects only DeviceVerificationEvent here; any other event type throws
        // ClassCastException.
        DeviceVerificationEvent verificationEvent = (DeviceVerificationEvent) event;
        // Both values are copied together, so the stored id and secret come from the same event.
        presenter.signupData.deviceId = verificationEvent.deviceId;
        presenter.signupData.deviceSecret = verificationEvent.deviceSecret;
    }
}
