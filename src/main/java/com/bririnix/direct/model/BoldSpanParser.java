/*
 * Builds a BoldSpan from one JSON object with a Jackson streaming parser, reading start and end as
 * ints; a value that is not an object is skipped and yields null.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a bold range of an action log: {"start": 0, "end": 5}.
 */
public final class BoldSpanParser {
    public static BoldSpan parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BoldSpan span = new BoldSpan();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("start".equals(field)) {
                span.start = parser.getValueAsInt();
            } else if ("end".equals(field)) {
                span.end = parser.getValueAsInt();
            }
            // Steps over a nested value so the loop resumes at the next field name.
            parser.skipChildren();
        }
        return span;
    }
}
