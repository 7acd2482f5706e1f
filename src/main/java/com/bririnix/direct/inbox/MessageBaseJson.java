/*
 * serialize writes the shared mutation fields into an object the caller has already opened. parse
 * reads one object back, letting a per-type FieldReader claim its own fields before the common
 * ones. The client context and thread cursor are written only when non-null, so on reading they
 * stay at the mutation's default. parse ends by calling syncParsedFields on the mutation.
 */
package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectThreadKeyJsonCodec;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes and reads the fields that every message mutation has: its threads, client context, time
 * and thread cursor, then the pending-message fields.
 */
final class MessageBaseJson {
    static void serialize(JsonGenerator generator, SendMessageMutation message) throws IOException {
        generator.writeFieldName("thread_keys");
        generator.writeStartArray();
        for (DirectThreadKey key : message.threadKeys) {
            DirectThreadKeyJsonCodec.serialize(generator, key);
        }
        generator.writeEndArray();
        if (message.clientContext != null) {
            generator.writeStringField("client_context", message.clientContext);
        }
        generator.writeNumberField("timestamp", message.timestamp);
        if (message.threadCursor != null) {
            generator.writeNumberField("thread_cursor", message.threadCursor);
        }
        PendingMessageJson.serialize(generator, message);
    }

    /** Reads one field into message; false when the field is not one of these. */
    static boolean parseField(SendMessageMutation message, String field, JsonParser parser) throws IOException {
        if ("thread_keys".equals(field)) {
            // Clearing first means stored keys replace any already in the list; a value that is
            // not an array leaves the list empty.
            message.threadKeys.clear();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectThreadKey key = DirectThreadKeyJsonCodec.parseFromJson(parser);
                    // Keys the codec returns as null are dropped.
                    if (key != null) {
                        message.threadKeys.add(key);
                    }
                }
            }
            return true;
        } else if ("client_context".equals(field)) {
            // A JSON null becomes Java null rather than the string "null" that getText would give.
            message.clientContext = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            return true;
        } else if ("timestamp".equals(field)) {
            message.timestamp = parser.getValueAsLong();
            return true;
        } else if ("thread_cursor".equals(field)) {
            // threadCursor is a Long, so an explicit null is kept as null rather than zero.
            message.threadCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsLong();
            return true;
        }
        return PendingMessageJson.parseField(message, field, parser);
    }

    /** Reads a whole message object into message, passing its own fields to extra. */
    static <T extends SendMessageMutation> T parse(T message, JsonParser parser, FieldReader<T> extra) throws IOException {
        // Any value other than an object is skipped whole and yields null, and the parser callers
        // return that null as is.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name to its value, which is the token every reader starts on.
            parser.nextToken();
            if (extra == null || !extra.read(message, field, parser)) {
                parseField(message, field, parser);
            }
            // If a reader left the parser on a START_OBJECT or START_ARRAY it did not consume,
            // this skips that whole value so the loop stays aligned on field names. On scalars or
            // end tokens it does nothing.
            parser.skipChildren();
        }
        message.syncParsedFields();
        return message;
    }

    /** Reads the fields of one kind of message. */
    interface FieldReader<T> {
        boolean read(T message, String field, JsonParser parser) throws IOException;
    }
}
