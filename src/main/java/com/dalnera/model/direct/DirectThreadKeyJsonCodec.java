/*
 * Round-trips a thread key through JSON. serialize writes the optional thread id and recipient id
 * list. parseFromJson reads them back in any field order and rebuilds the key through
 * DirectThreadKey.fromParts, so stored recipient ids are kept as read and not sorted again.
 * DirectShareTargetJson uses serialize for its thread_key field.
 */
package com.dalnera.model.direct;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads a {@link DirectThreadKey} as {"thread_id": ..., "recipient_ids": [...]}; either
 * field is left out when null.
 */
public final class DirectThreadKeyJsonCodec {

    public static void serialize(JsonGenerator generator, DirectThreadKey key) throws IOException {
        generator.writeStartObject();
        if (key.threadId != null) {
            generator.writeStringField("thread_id", key.threadId);
        }
        if (key.recipientIds != null) {
            generator.writeFieldName("recipient_ids");
            generator.writeStartArray();
            for (String id : key.recipientIds) {
                generator.writeString(id);
            }
            generator.writeEndArray();
        }
        generator.writeEndObject();
    }

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static DirectThreadKey parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        String threadId = null;
        List<String> recipientIds = null;
        // Each pass reads a field name and moves onto its value; skipChildren then steps over any
        // object or array left unread, so unknown fields are ignored.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("thread_id".equals(fieldName)) {
                // A JSON null clears the id instead of becoming the text "null" that getText would
                // give.
                threadId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("recipient_ids".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // A recipient_ids value that is not an array leaves the list null; an empty array
                // gives an empty list, which equals another empty list where null equals nothing.
                recipientIds = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    recipientIds.add(parser.getText());
                }
            }
            parser.skipChildren();
        }
        // With both parts null the key equals no other key, since equals needs a thread id or a
        // recipient list.
        return DirectThreadKey.fromParts(threadId, recipientIds);
    }
}
