package com.bririnix.newsfeed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The notification pinned on top of the activity feed for business accounts: which tool it leads
 * to ("type": "ads_manager" or "branded_content"), how many things wait there ("count") and the
 * line shown under the title ("text").
 */
public final class StickyNotificationItem {
    public String type;
    public int count;
    public String text;

    public int getCount() {
        return this.count;
    }

    public static StickyNotificationItem parseFromJson(JsonParser parser) throws IOException {
        StickyNotificationItem item = new StickyNotificationItem();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("type".equals(field)) {
                item.type = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("count".equals(field)) {
                item.count = parser.getValueAsInt();
            } else if ("text".equals(field)) {
                item.text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                parser.skipChildren();
            }
        }
        return item;
    }
}
