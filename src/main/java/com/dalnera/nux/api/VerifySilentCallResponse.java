package com.dalnera.nux.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to sending back the code of a verification call: the server's status alone.
 */
public class VerifySilentCallResponse extends ActivityFeedResponse {
    /** Returns null for a value that is not an object. */
    public static VerifySilentCallResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VerifySilentCallResponse response = new VerifySilentCallResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            JsonResponseParser.parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }
}
