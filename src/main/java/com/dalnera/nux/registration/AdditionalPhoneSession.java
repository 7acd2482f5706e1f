/*
 * Holds the phone number and verification code found by the additional-phone lookup, kept in a
 * user session's components; its session-end hook does nothing.
 */
package com.dalnera.nux.registration;

import com.dalnera.service.session.UserSessionListener;

public class AdditionalPhoneSession implements UserSessionListener {
    public String phoneNumber;
    public String verificationCode;

    AdditionalPhoneSession(String phoneNumber, String verificationCode) {
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
    }
}
