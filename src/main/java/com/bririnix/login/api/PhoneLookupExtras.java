package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The phone verification settings that come with a phone number lookup ("extras"), passed on to
 * the confirmation screen.
 */
public class PhoneLookupExtras extends PhoneVerificationSettings {

    public static PhoneLookupExtras parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PhoneLookupExtras extras = new PhoneLookupExtras();
        extras.read(parser);
        return extras;
    }
}
