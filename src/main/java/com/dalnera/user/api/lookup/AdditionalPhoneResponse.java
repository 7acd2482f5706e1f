package com.dalnera.user.api.lookup;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;

import java.io.IOException;

/**
 * A phone number the server already knows for the new account, with the code that confirms it
 * without an SMS; both are null when there is none.
 */
public final class AdditionalPhoneResponse extends ActivityFeedResponse {
    public String phoneNumber;
    public String verificationCode;

    /**
     * Returns null for a value that is not an object.
     */
    public static AdditionalPhoneResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        AdditionalPhoneResponse response = new AdditionalPhoneResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("phone_number".equals(fieldName)) {
                response.phoneNumber = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("verification_code".equals(fieldName)) {
                response.verificationCode = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
