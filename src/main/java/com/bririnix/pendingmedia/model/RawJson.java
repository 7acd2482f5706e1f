package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.StringWriter;

/** Copies one JSON value as text, for the parts of a PendingMedia that are stored as they came. */
final class RawJson {

    private RawJson() {
    }

    /** Reads the value at the parser's current token (and its children) back to JSON text. */
    static String read(JsonParser parser) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = new JsonFactory().createGenerator(writer);
        generator.copyCurrentStructure(parser);
        generator.close();
        return writer.toString();
    }

    static void write(JsonGenerator g, String json) throws IOException {
        g.writeRawValue(json);
    }
}
