/*
 * Reads the end-of-feed unit field by field, keeping three text fields and ignoring any others.
 */
package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The unit that says the user has seen every new post (END_OF_FEED_UNIT row). Read from {"id", "title", "subtitle"}.
 */
public class EndOfFeedItem {
    public String id;
    public String title;
    public String subtitle;

    public static EndOfFeedItem parseFromJson(JsonParser parser) throws IOException {
        // A non-object value is skipped entirely and returns null, which leaves FeedEntry without
        // a row.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        EndOfFeedItem item = new EndOfFeedItem();
        // The loop stops at the object's own END_OBJECT, because nested values are skipped at the
        // bottom of each pass.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = JsonRows.text(parser);
            } else if ("title".equals(fieldName)) {
                item.title = JsonRows.text(parser);
            } else if ("subtitle".equals(fieldName)) {
                item.subtitle = JsonRows.text(parser);
            }
            // Skipping any nested object or array here keeps the loop aligned on field names.
            parser.skipChildren();
        }
        return item;
    }
}
