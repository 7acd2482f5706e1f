package com.bririnix.direct.sync;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Reads one operation of a sync batch: {"op", "path", "value"}. The value is kept as JSON text
 * (a string value as it is, an object or array written back out), for SyncProcessor to parse.
 */
public final class SyncEventParser {
    private SyncEventParser() {
    }

    /** Null when the input does not start with an object. */
    public static SyncEvent parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SyncEvent event = new SyncEvent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("op".equals(fieldName)) {
                event.op = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("path".equals(fieldName)) {
                event.path = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("value".equals(fieldName)) {
                if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
                    StringWriter writer = new StringWriter();
                    JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                    generator.copyCurrentStructure(parser);
                    generator.close();
                    event.value = writer.toString();
                } else {
                    event.value = token == JsonToken.VALUE_NULL ? null : parser.getText();
                }
            }
            parser.skipChildren();
        }
        return event;
    }
}
