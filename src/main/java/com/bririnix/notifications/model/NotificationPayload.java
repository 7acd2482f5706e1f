/*
 * Turns a pending notification entry into a JSON object string and back with the shared Jackson
 * factory. deserialize reads what serialize wrote field by field and ignores any other field, so
 * the two stay paired by the four field names.
 */
package com.bririnix.notifications.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A pending notification entry as a channel keeps it: the push's title, text, where tapping it
 * leads and the user it is for, written as {"title", "message", "action_uri", "user_id"}.
 */
public final class NotificationPayload {
    public String title;
    public String message;
    public String actionUri;
    public String userId;

    public String serialize() {
        // Null fields go out as JSON null, and deserialize reads them back as null.
        StringWriter writer = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            generator.writeStringField("title", this.title);
            generator.writeStringField("message", this.message);
            generator.writeStringField("action_uri", this.actionUri);
            generator.writeStringField("user_id", this.userId);
            generator.writeEndObject();
            generator.close();
        } catch (IOException e) {
            // Writing to a StringWriter does no real I/O, so the checked exception is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }

    /** The entry that serialize() wrote; an unreadable one gives an entry with its text as message. */
    public static NotificationPayload deserialize(String serialized) {
        NotificationPayload payload = new NotificationPayload();
        try {
            JsonParser parser = JsonFactories.factory.createParser(serialized);
            // Input that does not open with an object, e.g. a bare string or number, is kept whole
            // as the message.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                payload.message = serialized;
                return payload;
            }
            // Each pass takes one field: its name token, then its value token.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                JsonToken token = parser.nextToken();
                // A JSON null stays null rather than becoming text, while a number comes back as
                // its text, e.g. 42 as "42".
                String text = token == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
                if ("title".equals(field)) {
                    payload.title = text;
                } else if ("message".equals(field)) {
                    payload.message = text;
                } else if ("action_uri".equals(field)) {
                    payload.actionUri = text;
                } else if ("user_id".equals(field)) {
                    payload.userId = text;
                }
                // For an object or array value this jumps to its end, so the next token read is
                // the following field name.
                parser.skipChildren();
            }
        } catch (IOException e) {
            // Fields read before the failure, e.g. a title ahead of truncated text, stay set
            // beside the raw message.
            payload.message = serialized;
        }
        return payload;
    }
}
