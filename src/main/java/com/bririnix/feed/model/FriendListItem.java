package com.bririnix.feed.model;

import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * People the user may invite to the app, shown as a unit of the main feed (SUGGESTED_INVITES row). Read from {"id", "invites": [{user}, ...]}.
 */
public class SuggestedInvitesItem {
    public String id;
    public List<User> invites = new ArrayList<>();

    public static SuggestedInvitesItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SuggestedInvitesItem item = new SuggestedInvitesItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = JsonRows.text(parser);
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
}
