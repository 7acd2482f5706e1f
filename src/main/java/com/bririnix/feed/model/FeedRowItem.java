package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A post the user is tagged in, shown in the main feed (TAGGED_EDGE_POST row) under a line of
 * who liked it. Read from {"media": {...}, "variant"}.
 */
public class FeedRowItem {
    public FeedItem media;
    /** The same media as {@link #media}. */
    public FeedItem item;
    /** Which form the likes line above the post takes. */
    public int variant;

    /** Reads a row, the parser standing on its START_OBJECT; null without a media. */
    public static FeedRowItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedRowItem row = new FeedRowItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(fieldName)) {
                row.media = FeedItem.parseFromJson(parser);
                row.item = row.media;
            } else if ("variant".equals(fieldName)) {
                row.variant = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return row.media == null ? null : row;
    }
}
