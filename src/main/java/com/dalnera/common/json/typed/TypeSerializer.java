package com.dalnera.common.json.typed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads and writes the JSON of one subtype that a TypeRegistry knows by its type string.
 */
public interface TypeSerializer<T> {
    T parse(JsonParser parser) throws IOException;

    void serialize(JsonGenerator generator, T value) throws IOException;
}
