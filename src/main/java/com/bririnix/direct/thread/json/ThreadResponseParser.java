/*
 * Reads a thread response object, delegating the nested thread to ThreadParser, taking link_url as
 * text and passing all other fields to the shared response parser.
 */
package com.bririnix.direct.thread.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;

public final class ThreadResponseParser {
    public static ThreadResponse parseFromJson(JsonParser parser) throws IOException {
        ThreadResponse threadResponse = new ThreadResponse();
        // A non-object start token returns null after skipping, keeping the caller's stream
        // aligned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("thread".equals(fieldName)) {
                threadResponse.thread = ThreadParser.parseFromJson(parser);
            } else if ("link_url".equals(fieldName)) {
                threadResponse.linkUrl = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(threadResponse, fieldName, parser);
            }
            // Skips any nested value left unread, so the loop's next token is a field name or
            // END_OBJECT.
            parser.skipChildren();
        }
        return threadResponse;
    }
}
