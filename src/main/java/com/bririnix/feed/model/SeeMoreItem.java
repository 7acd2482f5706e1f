package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The row that offers more posts of a group (SEE_MORE row); its state is kept by id. Read from {"id", "title", "subtitle"}.
 */
public class SeeMoreItem {
    public String id;
    public String title;
    public String subtitle;

    public static SeeMoreItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SeeMoreItem item = new SeeMoreItem();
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
            parser.skipChildren();
        }
        return item;
    }
}
