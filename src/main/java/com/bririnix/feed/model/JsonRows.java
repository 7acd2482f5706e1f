package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reading helpers shared by the parsers of the main feed's row models. */
final class JsonRows {
    private JsonRows() {
    }

    /** The current value as text; null for a JSON null. */
    static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
    }

    /** The current array of strings; null when the value is not an array. */
    static List<String> strings(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        List<String> values = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            String value = text(parser);
            if (value != null) {
                values.add(value);
            }
            parser.skipChildren();
        }
        return values;
    }
}
