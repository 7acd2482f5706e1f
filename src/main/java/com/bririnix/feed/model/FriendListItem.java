package com.bririnix.feed.model;

import com.bririnix.feed.model.core.ImpressionLoggable;
import com.dalnera.contacts.model.FacebookContact;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Friends the user may invite to the app, shown as a card of the main feed (SUGGESTED_INVITES
 * row, drawn by feed.ad.NetegoCarouselAdapter): its title, the label of its button and the
 * contacts to invite (FacebookContact; contacts is the same list as invites, from which the
 * card's dismiss removes them). Read from {"id", "tracking_token", "title", "cta_text",
 * "invites": [{contact}, ...]}.
 */
public class FriendListItem implements ImpressionLoggable {
    public String id;
    public String trackingToken;
    public String title;
    public String ctaText;
    public final List<Object> invites = new ArrayList<>();
    public final List<Object> contacts = this.invites;

    public static FriendListItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FriendListItem item = new FriendListItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = JsonRows.text(parser);
            } else if ("tracking_token".equals(fieldName)) {
                item.trackingToken = JsonRows.text(parser);
            } else if ("title".equals(fieldName)) {
                item.title = JsonRows.text(parser);
            } else if ("cta_text".equals(fieldName)) {
                item.ctaText = JsonRows.text(parser);
            } else if ("invites".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    FacebookContact contact = FacebookContact.parseFromJson(parser);
                    if (contact != null) {
                        item.invites.add(contact);
                    }
                }
            }
            parser.skipChildren();
        }
        return item;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.trackingToken;
    }
}
