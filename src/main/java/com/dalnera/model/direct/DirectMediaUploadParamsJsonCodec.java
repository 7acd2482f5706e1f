package com.dalnera.model.direct;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the direct_media_upload_params object that pending media writes: thread_key and
 * message_client_context.
 */
public final class DirectMediaUploadParamsJsonCodec {

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static DirectMediaUploadParams parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectMediaUploadParams params = new DirectMediaUploadParams();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("thread_key".equals(fieldName)) {
                params.threadKey = DirectThreadKeyJsonCodec.parseFromJson(parser);
            } else if ("message_client_context".equals(fieldName)) {
                params.messageClientContext = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            parser.skipChildren();
        }
        return params;
    }
}
