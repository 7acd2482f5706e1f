package com.bririnix.save.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a saved collection as the API sends it ({"collection_id", "collection_name",
 * "cover_media"}), both as the answer to a create or edit request and as an item of a page.
 */
public final class CollectionResponse {
    private CollectionResponse() {
    }

    public static SavedCollection parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SavedCollection collection = new SavedCollection();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("collection_id".equals(fieldName)) {
                collection.id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("collection_name".equals(fieldName)) {
                collection.name = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("cover_media".equals(fieldName)) {
                collection.coverMedia = com.bririnix.feed.items.FeedItem.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return collection;
    }
}
