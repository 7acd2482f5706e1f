/*
 * Reads the Graph API's JSON answer to an app event post and keeps only its "success" field; a
 * missing field leaves success false.
 */
package com.dalnera.share.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The Graph API's answer to an app event post.
 */
public final class FacebookEventResponse {
    public boolean success;

    public static FacebookEventResponse parseFromJson(JsonParser parser) throws IOException {
        // A non-object answer is skipped whole and yields null, not a response with success false.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FacebookEventResponse result = new FacebookEventResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("success".equals(field)) {
                result.success = parser.getValueAsBoolean();
            }
            // Skips any nested value whole.
            parser.skipChildren();
        }
        return result;
    }
}
