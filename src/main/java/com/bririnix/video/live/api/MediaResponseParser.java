/*
 * Reads a MediaResponse from a Jackson parser that sits on an object start, taking media_id as
 * text and passing every other field to JsonResponseParser.parseField. Input that is not an object
 * is skipped and yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class MediaResponseParser {
    public static MediaResponse parseFromJson(JsonParser jsonParser) throws IOException {
        MediaResponse mediaResponse = new MediaResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            mediaResponse = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("media_id".equals(fieldName)) {
                    // A JSON null gives a null id rather than the text "null"; a number such as 42
                    // is kept as the string "42".
                    mediaResponse.mediaId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else {
                    JsonResponseParser.parseField(mediaResponse, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
        }
        return mediaResponse;
    }
}
