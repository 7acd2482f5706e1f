/*
 * Writes a BrandedContentTag as a JSON object and reads it back with the same keys, keeping userId
 * under "sponsor_id" on both sides.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Writes and reads a BrandedContentTag under "brandedContentTag" of a stored PendingMedia. */
public final class BrandedContentJsonCodec {

    private BrandedContentJsonCodec() {
    }

    public static void serialize(JsonGenerator g, BrandedContentTag tag) throws IOException {
        g.writeStartObject();
        // Null fields are left out, so a tag with only a username writes {"username":"..."} and
        // reads back with null userId and name.
        if (tag.userId != null) {
            g.writeStringField("sponsor_id", tag.userId);
        }
        if (tag.username != null) {
            g.writeStringField("username", tag.username);
        }
        if (tag.name != null) {
            g.writeStringField("name", tag.name);
        }
        g.writeEndObject();
    }

    public static BrandedContentTag parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BrandedContentTag tag = new BrandedContentTag();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // A JSON null becomes Java null rather than the text "null"; any other value is kept
            // as its text.
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            if ("sponsor_id".equals(fieldName)) {
                tag.userId = text;
            } else if ("username".equals(fieldName)) {
                tag.username = text;
            } else if ("name".equals(fieldName)) {
                tag.name = text;
            }
            // Passes over a nested value under an unknown key, so the loop stays on field names
            // until the closing brace.
            parser.skipChildren();
        }
        return tag;
    }
}
