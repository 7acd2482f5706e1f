/*
 * Streams Jackson tokens into a NuxAssetsResponse in a single pass. The parser must stand on the
 * object's opening token on entry and stands on its closing token on return.
 */
package com.bririnix.audience.model;

import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a NuxAssetsResponse: video_url and thumbnail_url, every other field going to the shared
 * field parser (status, message ...).
 */
public final class NuxAssetsResponseParser {
    private NuxAssetsResponseParser() {
    }

    public static NuxAssetsResponse parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object is skipped and yields null instead of an empty response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        NuxAssetsResponse response = new NuxAssetsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name onto its value, so each branch below reads the value
            // token.
            parser.nextToken();
            if ("video_url".equals(fieldName)) {
                // A JSON null stores null rather than the text of the null token.
                response.videoUrl = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("thumbnail_url".equals(fieldName)) {
                response.thumbnailUrl = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // If a value was an object or array that no branch consumed, this skips to its end so
            // the next nextToken lands on the following field name; for a scalar it does nothing.
            parser.skipChildren();
        }
        return response;
    }
}
