/*
 * Reads one JSON object into a token holder, keeping the token field and skipping every other
 * value.
 */
package com.dalnera.share.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The API's answer with the Facebook token linked to the account.
 */
public final class FacebookTokenResponse {
    public String token;

    public static FacebookTokenResponse parseFromJson(JsonParser parser) throws IOException {
        // A non-object value is skipped whole and yields null, not an empty response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FacebookTokenResponse result = new FacebookTokenResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("token".equals(field)) {
                result.token = parser.getValueAsString();
            }
            // Skips a nested object or array, keeping the loop on this object's fields.
            parser.skipChildren();
        }
        return result;
    }
}
