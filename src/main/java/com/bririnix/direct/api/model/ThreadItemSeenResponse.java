package com.bririnix.direct.api.model;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.BaseResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of marking a thread item seen over REST (direct_v2/threads/{id}/items/{id}/seen/):
 * the fields every reply shares, which tell whether a failure may be retried.
 */
public final class ThreadItemSeenResponse extends BaseResponse {

    /** Null when the input is not an object. */
    public static ThreadItemSeenResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ThreadItemSeenResponse response = new ThreadItemSeenResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            JsonResponseParser.parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }
}
