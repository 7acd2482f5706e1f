package com.bririnix.direct.api.model;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.BaseResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of linking a video call to a thread (direct_v2/threads/{id}/add_video_call/):
 * the fields every reply shares, which tell whether a failure may be retried.
 */
public final class AddVideoCallResponse extends BaseResponse {

    /** Null when the input is not an object. */
    public static AddVideoCallResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        AddVideoCallResponse response = new AddVideoCallResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            JsonResponseParser.parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }
}
