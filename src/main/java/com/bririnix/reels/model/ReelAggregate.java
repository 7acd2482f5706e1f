package com.bririnix.reels.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The viewers of a multi-author story taken together, as one row of a story item's viewers list:
 * the story's reel, how many viewed it, how many took a screenshot, and whether the owner hid
 * the item from it.
 */
public class ReelAggregate {
    public Reel item;
    public int viewCount;
    public int screenshotCount;
    public boolean hidden;

    /** Reads {"reel": {...}, "view_count", "screenshot_count", "hidden"}. */
    public static ReelAggregate parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelAggregate aggregate = new ReelAggregate();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("reel".equals(fieldName)) {
                aggregate.item = ReelParser.parseFromJson(parser);
            } else if ("view_count".equals(fieldName)) {
                aggregate.viewCount = parser.getValueAsInt();
            } else if ("screenshot_count".equals(fieldName)) {
                aggregate.screenshotCount = parser.getValueAsInt();
            } else if ("hidden".equals(fieldName)) {
                aggregate.hidden = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        return aggregate;
    }
}
