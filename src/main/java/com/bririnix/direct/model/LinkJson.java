/*
 * Writes a link message's text and url as a JSON object and reads them back into a LinkContent.
 * Parsing takes the url as stored instead of finding it in the text again, and leaves the preview
 * unset.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes and reads the link of a stored link message mutation: its text and link.
 */
public final class LinkJson {
    public static void serialize(JsonGenerator generator, LinkContent link) throws IOException {
        generator.writeStartObject();
        // Null fields are omitted, so parsing gives null for them too.
        if (link.text != null) {
            generator.writeStringField("text", link.text);
        }
        if (link.url != null) {
            generator.writeStringField("url", link.url);
        }
        generator.writeEndObject();
    }

    public static LinkContent parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object is skipped whole and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LinkContent link = new LinkContent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            if ("text".equals(field)) {
                link.text = text;
            } else if ("url".equals(field)) {
                link.url = text;
            }
            // Skips a nested value under any field so the loop resumes at the next field name.
            parser.skipChildren();
        }
        return link;
    }
}
