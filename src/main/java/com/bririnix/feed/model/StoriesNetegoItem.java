package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

/**
 * A tray of stories shown as a unit of the main feed (STORIES_NETEGO row): its title and subtitle,
 * and the ids of the reels it shows (none: the unseen reels of the stories tray). Read from {"id",
 * "title", "subtitle", "reel_ids": [...]}.
 */
public class StoriesNetegoItem {
    public String id;
    public String title;
    public String subtitle;
    public List<String> reelIds;

    public static StoriesNetegoItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        StoriesNetegoItem item = new StoriesNetegoItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = JsonRows.text(parser);
            } else if ("title".equals(fieldName)) {
                item.title = JsonRows.text(parser);
            } else if ("subtitle".equals(fieldName)) {
                item.subtitle = JsonRows.text(parser);
            } else if ("reel_ids".equals(fieldName)) {
                item.reelIds = JsonRows.strings(parser);
            }
            parser.skipChildren();
        }
        return item;
    }
}
