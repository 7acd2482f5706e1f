/*
 * Parses the phone code reply: readField takes only "phone_verification_settings" and returns
 * false for every other name.
 */
package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to a request for a phone confirmation code: the resend rules of the code screen.
 */
public class PhoneConfirmationResponse extends BaseLoginResponse {
    public PhoneVerificationSettings verificationSettings = new PhoneVerificationSettings();

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("phone_verification_settings".equals(fieldName)) {
            PhoneVerificationSettings settings = PhoneVerificationSettings.parseFromJson(parser);
            // When the value is not an object, parseFromJson returns null and the defaults stay: a
            // 60 second resend delay, 2 SMS, a 60 second robocall countdown and no robocall after
            // the last SMS.
            if (settings != null) {
                this.verificationSettings = settings;
            }
            return true;
        }
        return false;
    }

    public static PhoneConfirmationResponse parseFromJson(JsonParser parser) throws IOException {
        return new PhoneConfirmationResponse().read(parser);
    }
}
