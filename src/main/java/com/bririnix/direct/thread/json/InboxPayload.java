/*
 * Parses the "inbox" object of an inbox answer: each element of "threads" goes through
 * ThreadParser with null results dropped, and "oldest_cursor" and "has_older" fill the paging
 * state that hasOlder() combines.
 */
package com.bririnix.direct.thread.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The inbox of an inbox response: a page of threads and the cursor to the older ones.
 */
public final class InboxPayload {
    public List<ThreadActivityEvent> threads = new ArrayList<>();
    public String oldestCursor;
    public boolean hasOlder;

    /**
     * Older threads count as loadable only with both the flag and a cursor; e.g. has_older true
     * with oldest_cursor null gives false.
     */
    public final boolean hasOlder() {
        return this.hasOlder && this.oldestCursor != null;
    }

    public static InboxPayload parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InboxPayload inbox = new InboxPayload();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("threads".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ThreadActivityEvent thread = ThreadParser.parseFromJson(parser);
                    if (thread != null) {
                        inbox.threads.add(thread);
                    }
                }
            } else if ("oldest_cursor".equals(field)) {
                // A JSON null cursor stays null instead of becoming text.
                inbox.oldestCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("has_older".equals(field)) {
                inbox.hasOlder = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        // Fields absent from the JSON keep their defaults: an empty list, a null cursor, false.
        return inbox;
    }
}
