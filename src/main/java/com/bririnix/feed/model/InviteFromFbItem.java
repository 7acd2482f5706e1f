package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The card that invites the user's Facebook friends, or asks the user to join Facebook (INVITE_FROM_FB, FB_UPSELL_NON_USER and FB_UPSELL_STALE_USER rows); its state is kept by id. Read from {"id", "title", "subtitle"}.
 */
public class InviteFromFbItem {
    public String id;
    public String title;
    public String subtitle;

    public static InviteFromFbItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InviteFromFbItem item = new InviteFromFbItem();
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
