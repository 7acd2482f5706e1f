/*
 * Builds a canvas's content from the query's data object with Jackson streaming: background
 * colour, recognised features and the block list. Each block entry is parsed by CanvasBlockEntry
 * and, through it, CanvasElementNode. Unknown fields are skipped, and a features or blocks value
 * that is not an array leaves that list empty.
 */
package com.dalnera.graphql.facebook;

import com.dalnera.graphql.facebook.enums.CanvasFeature;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the canvas query for one canvas: its content (background colour, declared
 * features and the list of its blocks, header first and footer last).
 */
public final class CanvasData {
    /** The ordered blocks of a canvas. */
    public static final class BlockList {
        public final List<CanvasBlockEntry> entries = new ArrayList<>();
    }

    /** What a canvas shows. */
    public static final class Content {
        public String backgroundColor;
        public final List<CanvasFeature> features = new ArrayList<>();
        public final BlockList blockList = new BlockList();
    }

    public final Content content = new Content();

    public static CanvasData parseFromJson(JsonParser parser) throws IOException {
        // Skipping the unread value keeps the caller's parser in step even though null is
        // returned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CanvasData data = new CanvasData();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // token is the field's value; the two lists are read only when it opens an array.
            JsonToken token = parser.nextToken();
            if ("background_color".equals(field)) {
                data.content.backgroundColor = parser.getValueAsString();
            } else if ("features".equals(field) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Features for which fromValue gives null are dropped, so the list keeps the
                    // rest in server order.
                    CanvasFeature feature = CanvasFeature.fromValue(parser.getValueAsString());
                    if (feature != null) {
                        data.content.features.add(feature);
                    }
                }
            } else if ("blocks".equals(field) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    CanvasBlockEntry entry = CanvasBlockEntry.parseFromJson(parser);
                    // An entry whose value was not an object, or that had no block or node object,
                    // is left out, so every kept entry has a non-null block.
                    if (entry != null && entry.block != null) {
                        data.content.blockList.entries.add(entry);
                    }
                }
            }
            parser.skipChildren();
        }
        return data;
    }
}
