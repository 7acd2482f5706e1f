/*
 * Reads a sent item's acknowledgement from a streaming JSON parser that stands on the object's
 * first token. The four payload fields are read here, and every other top-level field goes to
 * JsonResponseParser.parseField to fill the fields that replies share.
 */
package com.bririnix.direct.api.response;

import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a DirectItemResponse.
 */
public final class DirectItemResponseJson {
    public static DirectItemResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectItemResponse response = new DirectItemResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // A payload that is null or not an object is not read here and goes to parseField like
            // any other field.
            if ("payload".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("thread_id".equals(name)) {
                        response.payload.threadId = text(parser);
                    } else if ("item_id".equals(name)) {
                        response.payload.itemId = text(parser);
                    } else if ("client_context".equals(name)) {
                        response.payload.clientContext = text(parser);
                    } else if ("timestamp".equals(name)) {
                        // Jackson converts a string of digits to a number; null or unconvertible
                        // values give 0.
                        response.payload.timestamp = parser.getValueAsLong();
                    }
                    // If a value was an unread object or array, skipChildren moves past its end so
                    // the next nextToken lands on a field name; on a scalar it does nothing.
                    parser.skipChildren();
                }
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    private static String text(JsonParser parser) throws IOException {
        // Jackson's getText returns the word "null" for a JSON null, so null is checked first and
        // mapped to Java null.
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
    }
}
