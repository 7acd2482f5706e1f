/*
 * Reads a tappable canvas region from a Jackson stream positioned on the value's first token: its
 * shape name and its top-left corner. A non-object value is skipped and gives null. Unknown fields
 * are skipped, so the parser ends on the region's closing brace.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A tappable region of a canvas image: its shape's name and its top-left corner.
 */
public final class RegionNode {
    public String shape;
    public int left;
    public int top;

    public static RegionNode parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RegionNode node = new RegionNode();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("shape".equals(field)) {
                node.shape = parser.getValueAsString();
            } else if ("left".equals(field)) {
                // left and top stay 0 when absent. getValueAsInt also turns a numeric string such
                // as "12" into 12.
                node.left = parser.getValueAsInt();
            } else if ("top".equals(field)) {
                node.top = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return node;
    }
}
