/*
 * Walks one JSON object field by field into an ExploreItemInfo. Fields that are absent keep their
 * defaults, and the values of unknown or nested fields are skipped, so the parser ends on the
 * object's END_OBJECT.
 */
package com.bririnix.discovery.info.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads an explore item's "explore_item_info" object.
 */
public final class ExploreItemInfoParser {
    private ExploreItemInfoParser() {
    }

    /** The info of the current object; null when the current token opens none. */
    public static ExploreItemInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ExploreItemInfo info = new ExploreItemInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("num_columns".equals(field)) {
                info.numColumns = parser.getValueAsInt();
                // Span follows num_columns unless a later "span" field overrides it, so order
                // matters: {"span":2,"num_columns":1} ends with span 1.
                info.span = info.numColumns;
            } else if ("total_num_columns".equals(field)) {
                info.columnCount = parser.getValueAsInt();
            } else if ("span".equals(field)) {
                info.span = parser.getValueAsInt();
            } else if ("aspect_ratio".equals(field)) {
                info.aspectRatio = (float) parser.getValueAsDouble();
            } else if ("autoplay".equals(field)) {
                info.autoplay = parser.getValueAsBoolean();
            } else if ("destination".equals(field)) {
                info.destination = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                // Both destination and is_channel set isChannel, and whichever comes last wins. A
                // null destination makes it false.
                info.isChannel = "channel".equals(info.destination);
            } else if ("is_channel".equals(field)) {
                info.isChannel = parser.getValueAsBoolean();
            }
            // This is a no-op on a scalar. On an object or array it skips to that value's end, so
            // the loop resumes at the next field name.
            parser.skipChildren();
        }
        return info;
    }
}
