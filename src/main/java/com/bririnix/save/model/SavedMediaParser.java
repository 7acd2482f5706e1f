/*
 * Turns one saved-feed item from JSON into a SavedItem wrapping the media that
 * FeedItem.parseFromJson reads; a value that is not an object, or an object without usable media,
 * gives null.
 */
package com.bririnix.save.model;

import com.bririnix.feed.items.FeedItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads one item of a saved feed page, {"media": {...}}; an item without media is null.
 */
public final class SavedMediaParser {
    private SavedMediaParser() {
    }

    public static SavedItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedItem media = null;
        // skipChildren below steps over any object or array value left unread, so each nextToken
        // here lands on the next field name or the closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(fieldName)) {
                media = FeedItem.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return media != null ? new SavedItem(media) : null;
    }
}
