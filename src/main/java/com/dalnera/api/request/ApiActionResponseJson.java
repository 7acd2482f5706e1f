/*
 * Reads an ApiActionResponse from a JSON object: "title" is read here, and every other key goes to
 * JsonResponseParser.parseField, which fills the shared fields and leaves unknown keys unread.
 */
package com.dalnera.api.request;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parses an {@link ApiActionResponse}: "title" and the fields that every reply shares.
 */
public final class ApiActionResponseJson {
    private ApiActionResponseJson() {
    }

    /** Null when the input is not an object. */
    public static ApiActionResponse parseFromJson(JsonParser parser) throws IOException {
        // Unlike the shared parser, which throws, a non-object value is skipped whole and gives
        // null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ApiActionResponse response = new ApiActionResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("title".equals(fieldName)) {
                response.title = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips any object or array value left unread, so the next token is a key.
            parser.skipChildren();
        }
        return response;
    }
}
