/*
 * Parses the "suggestions_with_metadata" object of a sign-up reply into a list of
 * UsernameSuggestion entries. PrototypeResponse calls parseFromJson with the parser on that
 * object. Each array element goes through UsernameSuggestion.parseFromJson, which leaves the
 * parser on the element's end so the loop can step on.
 */
package com.dalnera.nux.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The username suggestions of a sign-up reply that carry their prototype:
 * {"suggestions": [{"username": ..., "prototype": ...}, ...]}.
 */
public class PrototypeItems {
    public final List<UsernameSuggestion> items = new ArrayList<>();

    public static PrototypeItems parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object is skipped whole and gives null, so the caller's field
        // stays null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PrototypeItems prototypeItems = new PrototypeItems();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("suggestions".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    UsernameSuggestion suggestion = UsernameSuggestion.parseFromJson(parser);
                    if (suggestion != null) {
                        prototypeItems.items.add(suggestion);
                    }
                }
            }
            parser.skipChildren();
        }
        return prototypeItems;
    }
}
