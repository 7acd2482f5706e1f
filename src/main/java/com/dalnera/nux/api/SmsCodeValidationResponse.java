package com.dalnera.nux.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to checking the code sent by SMS to a sign-up phone number: whether the code is right, and the message to show when it is not.
 */
public class SmsCodeValidationResponse extends ActivityFeedResponse {
    public boolean validated;
    public String errorMessage;

    /** Returns null for a value that is not an object. */
    public static SmsCodeValidationResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SmsCodeValidationResponse response = new SmsCodeValidationResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("verified".equals(fieldName) || "validated".equals(fieldName)) {
                response.validated = parser.getValueAsBoolean();
            } else if ("message".equals(fieldName)) {
                response.errorMessage = text(parser);
                response.message = response.errorMessage;
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
    }
}
