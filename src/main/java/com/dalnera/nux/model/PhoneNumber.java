package com.dalnera.nux.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A phone number offered for the sign-up flow (one of the flow extras' numbers): the number as the
 * server gives it, e.g. "+15551234567".
 */
public class PhoneNumber {
    public String number;

    public PhoneNumber() {
    }

    public PhoneNumber(String number) {
        this.number = number;
    }

    /** Reads {"phone_number": ...}, or a bare string, from the parser's current token. */
    public static PhoneNumber parseFromJson(JsonParser parser) throws IOException {
        PhoneNumber phoneNumber = new PhoneNumber();
        if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
            phoneNumber.number = parser.getText();
            return phoneNumber;
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("phone_number".equals(fieldName) || "number".equals(fieldName)) {
                phoneNumber.number = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            parser.skipChildren();
        }
        return phoneNumber;
    }
}
