package com.dalnera.nux.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to confirming a phone number through the device's Facebook account: the confirmation token, or none when Facebook could not confirm it.
 */
public class FacebookConfirmResponse extends ActivityFeedResponse {
    public String token;

    /** Returns null for a value that is not an object. */
    public static FacebookConfirmResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FacebookConfirmResponse response = new FacebookConfirmResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("token".equals(fieldName) || "confirmation_token".equals(fieldName)) {
                response.token = text(parser);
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
