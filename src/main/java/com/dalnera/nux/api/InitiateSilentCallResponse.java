package com.dalnera.nux.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to asking for a verification call: the number prefix the incoming call will show (its last digits are the code) and the reference to send back with the code.
 */
public class InitiateSilentCallResponse extends ActivityFeedResponse {
    public String prefix;
    public String finalizerRefId;

    /** Returns null for a value that is not an object. */
    public static InitiateSilentCallResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InitiateSilentCallResponse response = new InitiateSilentCallResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("prefix_for_filtering".equals(fieldName) || "prefix".equals(fieldName)) {
                response.prefix = text(parser);
            } else if ("finalizer_ref_id".equals(fieldName)) {
                response.finalizerRefId = text(parser);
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
