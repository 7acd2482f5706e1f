package com.bririnix.feed.model;

import com.bririnix.feed.model.core.ImpressionLoggable;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Friends the user may invite to the app, shown as a card of the main feed (SUGGESTED_INVITES
 * row). Read from {"id", "tracking_token", "invites": [{user}, ...]}.
 */
public class FriendListItem implements ImpressionLoggable {
    public String id;
    public String trackingToken;
    public List<User> invites = new ArrayList<>();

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
            } else if ("invites".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    User user = UserJsonParser.parseUser(parser);
                    if (user != null) {
                        item.invites.add(user);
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
