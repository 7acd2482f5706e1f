/*
 * Reads the API's JSON answer to a token exchange into a ConvertTokenResponse, keeping
 * "access_token" and "user_id" and ignoring other fields.
 */
package com.dalnera.share.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The API's answer to a token exchange: the new Facebook access token and its user id.
 */
public final class ConvertTokenResponse {
    public String accessToken;
    public String userId;

    public static ConvertTokenResponse parseFromJson(JsonParser parser) throws IOException {
        // The parser must already stand on the answer's first token; anything but an object is
        // skipped whole and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ConvertTokenResponse result = new ConvertTokenResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name onto its value; fields absent from the answer stay null.
            parser.nextToken();
            if ("access_token".equals(field)) {
                result.accessToken = parser.getValueAsString();
            } else if ("user_id".equals(field)) {
                result.userId = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return result;
    }
}
