/*
 * Parses one object of the "items" array in InboxResponse into a thread id and four flags,
 * skipping all other fields. getValueAsBoolean leaves a flag false when its value cannot be read
 * as a boolean.
 */
package com.bririnix.direct.thread.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A thread's inbox flags as the story recipients' inbox fetch gives them.
 */
public final class InboxItem {
    public String threadId;
    public boolean hasOlderVisualMessages;
    public boolean pending;
    public boolean pinned;
    public boolean muted;

    public static InboxItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InboxItem item = new InboxItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("thread_id".equals(field)) {
                // A JSON null stays null instead of becoming text.
                item.threadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("has_older_visual_messages".equals(field)) {
                item.hasOlderVisualMessages = parser.getValueAsBoolean();
            } else if ("pending".equals(field)) {
                item.pending = parser.getValueAsBoolean();
            } else if ("pinned".equals(field)) {
                item.pinned = parser.getValueAsBoolean();
            } else if ("muted".equals(field)) {
                item.muted = parser.getValueAsBoolean();
            }
            // Skips the value of any unknown field, object or array, so the loop stays on field
            // names.
            parser.skipChildren();
        }
        // An item without a thread id comes back as null, and InboxResponse drops it.
        return item.threadId == null ? null : item;
    }
}
