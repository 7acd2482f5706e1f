/*
 * Reads a top live entry from a Jackson token stream into a mutable object and compares entries by
 * their id and user list, so equal data gives equal hashes.
 */
package com.bririnix.discovery.live.model;

import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The "top live" entry of the explore tray: its id and the users broadcasting now, whose
 * pictures the entry cycles through. Read from {"id": ..., "broadcast_owners": [users]}.
 */
public final class TopLiveItem {
    public long id;
    public final List<User> users = new ArrayList<>();

    /**
     * The parser must stand on the entry's START_OBJECT; any other value is skipped whole and null
     * is returned.
     */
    public static TopLiveItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TopLiveItem item = new TopLiveItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves onto the field's value; skipChildren below then steps past any object or array
            // left unread, so unknown fields never end the loop early.
            JsonToken token = parser.nextToken();
            // A null or missing id leaves id at 0.
            if ("id".equals(fieldName) && token != JsonToken.VALUE_NULL) {
                item.id = parser.getValueAsLong();
            } else if ("broadcast_owners".equals(fieldName) && token == JsonToken.START_ARRAY) {
                // Users that parse to null are dropped; a broadcast_owners that is not an array is
                // skipped.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    User user = UserJsonParser.parseUser(parser);
                    if (user != null) {
                        item.users.add(user);
                    }
                }
            }
            parser.skipChildren();
        }
        return item;
    }

    @Override
    public boolean equals(Object o) {
        // Order matters: the same users in another order make a different entry.
        return o instanceof TopLiveItem && ((TopLiveItem) o).id == id && ((TopLiveItem) o).users.equals(users);
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(id) + users.hashCode();
    }
}
