package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A separator, separator header or group header between the posts of the main feed (SEPARATOR, SEPARATOR_HEADER and GROUP_HEADER rows); a group header's id is the group's, so hiding the group removes it. Read from {"id", "title", "subtitle"}.
 */
public class SeparatorItem {
    public String id;
    public String title;
    public String subtitle;

    public static SeparatorItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SeparatorItem item = new SeparatorItem();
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
