package com.dalnera.nux.deviceverification.event;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus when the device has been verified during sign-up: the device's id and
 * secret, and the phone number and code that verified it. Sign-up screens copy them into their
 * sign-up data.
 */
public final class DeviceVerificationEvent implements Event {
    public final String deviceId;
    public final String deviceSecret;
    public final String phoneNumber;
    public final String verificationCode;

    public DeviceVerificationEvent(String deviceId, String deviceSecret, String phoneNumber, String verificationCode) {
        this.deviceId = deviceId;
        this.deviceSecret = deviceSecret;
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }
}
