package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The phone verification settings that come with a phone login reply; the phone confirmation
 * screen gets them in its arguments (fillBundle).
 */
public class LoginParams extends PhoneVerificationSettings {

    public static LoginParams parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LoginParams params = new LoginParams();
        params.read(parser);
        return params;
    }
}
