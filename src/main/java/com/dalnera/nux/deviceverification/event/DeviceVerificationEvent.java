package com.dalnera.nux.deviceverification.event;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus when the device has been verified during sign-up: the device's token and
 * its signature, and the phone number and code that verified it. Sign-up screens copy them into their
 * sign-up data.
 */
public final class DeviceVerificationEvent implements Event {
    public final String token;
    public final String signature;
    /** The same token and signature, under the names the login form reads. */
    public final String deviceId;
    public final String deviceSecret;
    public final String phoneNumber;
    public final String verificationCode;

    public DeviceVerificationEvent(String token, String signature, String phoneNumber, String verificationCode) {
        this.token = token;
        this.signature = signature;
        this.deviceId = token;
        this.deviceSecret = signature;
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }
}
