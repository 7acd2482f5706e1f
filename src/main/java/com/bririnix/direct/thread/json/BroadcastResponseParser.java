/*
 * Streams a broadcast answer into a DirectThreadsResponse by walking the top object field by
 * field. Each object of a "payload" or "threads" array becomes a DirectThreadInfo that keeps only
 * its thread_id, and every other field is handed to JsonResponseParser.parseField. The parser must
 * sit on the object's opening token when called.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.direct.api.response.DirectThreadsResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.direct.DirectThreadInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the answer of a unified broadcast: {"payload": [{"thread_id": ...}, ...]} (or "threads").
 */
public final class BroadcastResponseParser {
    public static DirectThreadsResponse parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object is skipped whole and yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectThreadsResponse response = new DirectThreadsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if (("payload".equals(field) || "threads".equals(field)) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectThreadInfo info = new DirectThreadInfo();
                    if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String name = parser.getCurrentName();
                            parser.nextToken();
                            if ("thread_id".equals(name)) {
                                info.threadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                            }
                            parser.skipChildren();
                        }
                    }
                    // Entries without a thread_id are dropped, including non-object entries and an
                    // explicit JSON null.
                    if (info.threadId != null) {
                        response.threads.add(info);
                    }
                }
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            // Moves past any object or array the branches above left unread, so the next nextToken
            // lands on a field name.
            parser.skipChildren();
        }
        return response;
    }
}
