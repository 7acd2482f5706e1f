/*
 * Reads a suggested-businesses feed unit from JSON: the id, and each user of the businesses array,
 * parsed in order by UserJsonParser. Other fields are skipped, and the parser is left on the
 * object's END_OBJECT.
 */
package com.bririnix.feed.model;

import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Suggested business accounts shown as a unit of the main feed (SUGGESTED_BUSINESSES row). Read from {"id", "businesses": [{user}, ...]}.
 */
public class SuggestedBusinessesItem {
    public String id;
    public List<User> businesses = new ArrayList<>();

    public static SuggestedBusinessesItem parseFromJson(JsonParser parser) throws IOException {
        // When the parser is not on START_OBJECT, the value is skipped and null is returned, so
        // the caller can read on past it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SuggestedBusinessesItem item = new SuggestedBusinessesItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // This moves from the field name onto its value, which each branch reads.
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = JsonRows.text(parser);
            } else if ("businesses".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Users parsed as null are dropped, so businesses can hold fewer entries than
                    // the array.
                    User user = UserJsonParser.parseUser(parser);
                    if (user != null) {
                        item.businesses.add(user);
                    }
                }
            }
            // An object or array value that no branch read, such as a businesses value that is not
            // an array, is skipped so the loop resumes at the next field name.
            parser.skipChildren();
        }
        return item;
    }
}
