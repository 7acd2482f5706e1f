/*
 * Writes a reaction as a JSON object of up to four string fields and reads it back into a
 * DirectItemKey. Both methods use the same field names, so each string a stored mutation holds
 * survives a round trip; the reaction's value is kept under "emoji".
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes and reads a reaction (DirectItemKey) of a stored reaction mutation.
 */
public final class DirectReactionMutationJson {
    public static void serialize(JsonGenerator generator, DirectItemKey reaction) throws IOException {
        generator.writeStartObject();
        // Null fields are left out rather than written as JSON null, so a reaction with all four
        // null writes {} and parses back with all four null.
        if (reaction.reactionType != null) {
            generator.writeStringField("reaction_type", reaction.reactionType);
        }
        if (reaction.reactionStatus != null) {
            generator.writeStringField("reaction_status", reaction.reactionStatus);
        }
        if (reaction.itemId != null) {
            generator.writeStringField("item_id", reaction.itemId);
        }
        if (reaction.value != null) {
            generator.writeStringField("emoji", reaction.value);
        }
        generator.writeEndObject();
    }

    public static DirectItemKey parseFromJson(JsonParser parser) throws IOException {
        // Any value but an object, a JSON null for one, is skipped whole and gives null instead of
        // a reaction.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DirectItemKey reaction = new DirectItemKey(null, null, null, null);
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // A JSON null becomes a Java null; other scalars, such as a number 5, come back as
            // their text "5".
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            if ("reaction_type".equals(field)) {
                reaction.reactionType = text;
            } else if ("reaction_status".equals(field)) {
                reaction.reactionStatus = text;
            } else if ("item_id".equals(field)) {
                reaction.itemId = text;
            } else if ("emoji".equals(field)) {
                reaction.value = text;
            }
            // Passes over a nested object or array under any field, so the next token read is the
            // following field name; on a scalar it does nothing.
            parser.skipChildren();
        }
        return reaction;
    }
}
