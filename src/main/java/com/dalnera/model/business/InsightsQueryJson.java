/*
 * Converts an InsightsQuery to and from JSON with Jackson's streaming API. fromJson walks the
 * top-level fields, keeps the two it knows and skips the rest, so it reads back what toJson
 * writes.
 */
package com.dalnera.model.business;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Turns an {@link InsightsQuery} into {"time_range": ..., "metric": ...} and back.
 */
public final class InsightsQueryJson {

    public static String toJson(InsightsQuery query) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        if (query.timeRange != null) {
            generator.writeStringField("time_range", query.timeRange);
        }
        if (query.metric != null) {
            generator.writeStringField("metric", query.metric);
        }
        generator.writeEndObject();
        generator.close();
        return writer.toString();
    }

    /** Returns null when the text is not a JSON object. */
    public static InsightsQuery fromJson(String json) throws IOException {
        JsonParser parser = JsonFactories.factory.createParser(json);
        try {
            // Input such as [1] or a bare string returns null, and so does empty input, where
            // nextToken gives null.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return null;
            }
            InsightsQuery query = new InsightsQuery();
            // The loop stops at END_OBJECT, and anything after the closing brace is never read.
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("time_range".equals(fieldName)) {
                    // An explicit JSON null clears the field; a number such as 7 is kept as its
                    // text "7".
                    query.timeRange = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else if ("metric".equals(fieldName)) {
                    query.metric = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                }
                // Steps over a nested object or array value, so the next token is the next field
                // name; on a scalar it does nothing.
                parser.skipChildren();
            }
            return query;
        } finally {
            parser.close();
        }
    }
}
