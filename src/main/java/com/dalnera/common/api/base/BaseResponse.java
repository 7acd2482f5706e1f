package com.dalnera.common.api.base;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A reply that carries only the fields every API reply shares (status, message, errors), and the
 * base of small replies that add a few fields of their own.
 */
public class BaseResponse extends ActivityFeedResponse {

    /** Parses a plain reply; null when the input is not an object. */
    public static BaseResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BaseResponse response = new BaseResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            JsonResponseParser.parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }
}
