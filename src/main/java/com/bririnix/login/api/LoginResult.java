package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to a phone login request: the resend rules for the confirmation screen that follows.
 */
public class LoginResult extends BaseLoginResponse {
    public LoginParams params = new LoginParams();

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("phone_verification_settings".equals(fieldName)) {
            LoginParams value = LoginParams.parseFromJson(parser);
            if (value != null) {
                this.params = value;
            }
            return true;
        }
        return false;
    }

    public static LoginResult parseFromJson(JsonParser parser) throws IOException {
        return new LoginResult().read(parser);
    }
}
