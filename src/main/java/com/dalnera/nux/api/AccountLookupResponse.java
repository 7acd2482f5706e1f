package com.dalnera.nux.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to looking up the account linked to the device's Facebook user: its handle (username), shown on the "Continue as" button.
 */
public class AccountLookupResponse extends ActivityFeedResponse {
    public String handle;

    /** Returns null for a value that is not an object. */
    public static AccountLookupResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        AccountLookupResponse response = new AccountLookupResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("handle".equals(fieldName) || "username".equals(fieldName)) {
                response.handle = text(parser);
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
