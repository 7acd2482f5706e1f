/*
 * Reads one element of a canvas's block array from a Jackson streaming parser that sits on its
 * value, keeping only the block found under "block" or "node"; CanvasData calls it for each array
 * element.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One entry of a canvas's block list: the block it holds.
 */
public final class CanvasBlockEntry {
    public CanvasElementNode block;

    public static CanvasBlockEntry parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CanvasBlockEntry entry = new CanvasBlockEntry();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // If both keys appear, the later one wins, since each overwrites entry.block.
            if ("block".equals(field) || "node".equals(field)) {
                entry.block = CanvasElementNode.parseFromJson(parser);
            }
            // A no-op after a nested object parse; otherwise skips an unread object or array so
            // the loop resumes at the next field name.
            parser.skipChildren();
        }
        return entry;
    }
}
