/*
 * Fills a DirectRealtimePayload from a Jackson parser that already stands on the payload's opening
 * brace, reading the five known fields and leaving the parser on the object's closing brace, so
 * the caller can go on reading after it.
 */
package com.bririnix.realtimeclient;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a DirectRealtimePayload: {"thread_id", "item_id", "client_context", "timestamp", "message"}.
 */
public final class DirectRealtimePayload__JsonHelper {
    private DirectRealtimePayload__JsonHelper() {
    }

    /** Returns null when the parser is not on an object; unknown fields are skipped. */
    public static DirectRealtimePayload parseFromJson(JsonParser parser) throws IOException {
        // The caller must already have moved the parser onto the value; an array value is skipped
        // whole so the caller's stream stays in step, while a scalar is left where it is.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectRealtimePayload payload = new DirectRealtimePayload();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            // A JSON null gives null text for the string fields.
            String text = token == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("thread_id".equals(field)) {
                payload.threadId = text;
            } else if ("item_id".equals(field)) {
                payload.itemId = text;
            } else if ("client_context".equals(field)) {
                payload.clientContext = text;
            } else if ("timestamp".equals(field)) {
                // Read as a number; a payload without timestamp leaves it at 0.
                payload.timestamp = parser.getValueAsLong();
            } else if ("message".equals(field)) {
                payload.message = text;
            }
            // A nested object or array under any field, known or not, is passed over so the next
            // nextToken lands on a field name or the closing brace.
            parser.skipChildren();
        }
        return payload;
    }
}
