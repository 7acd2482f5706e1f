/*
 * Reads the API's JSON answer about the linked Facebook account and keeps only its "fbid" field.
 * Other fields are ignored, and a missing one leaves fbid null.
 */
package com.dalnera.share.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The API's answer to fb/get_connected_fbid/: the id of the Facebook account linked to the user.
 */
public final class ConnectedFbidResponse {
    public String fbid;

    public static ConnectedFbidResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ConnectedFbidResponse result = new ConnectedFbidResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("fbid".equals(field)) {
                result.fbid = parser.getValueAsString();
            }
            // Skips a nested object or array value whole, so the next nextToken lands on a field
            // name or the closing brace.
            parser.skipChildren();
        }
        return result;
    }
}
