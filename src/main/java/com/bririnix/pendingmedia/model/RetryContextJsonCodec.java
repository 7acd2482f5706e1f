/*
 * Reads a RetryContext from a parser sitting on the object's START_OBJECT; any other token is
 * skipped and gives null. Unknown keys are passed over, and each known key replaces the field
 * default.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the RetryContext object that PendingMediaJsonCodec writes inline. */
public final class RetryContextJsonCodec {

    private RetryContextJsonCodec() {
    }

    public static RetryContext parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RetryContext context = new RetryContext();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value. The skipChildren below then jumps past a
            // nested value of an unknown key. It does nothing after a scalar, or after parseInts,
            // which leaves the parser on END_ARRAY.
            parser.nextToken();
            if ("reupload_count".equals(fieldName)) {
                context.reuploadCount = parser.getValueAsInt();
            } else if ("step_auto_retry_count".equals(fieldName)) {
                context.stepAutoRetryCounts = parseInts(parser);
            } else if ("step_auto_manual_count".equals(fieldName)) {
                context.stepAutoManualCounts = parseInts(parser);
            }
            parser.skipChildren();
        }
        return context;
    }

    private static List<Integer> parseInts(JsonParser parser) throws IOException {
        // A value that is not an array, such as null or a number, gives null, and that null
        // replaces the default empty list.
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            values.add(parser.getValueAsInt());
        }
        return values;
    }
}
