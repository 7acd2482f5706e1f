/*
 * Builds one RecommendedUser from a Jackson stream by matching the four known field names; any
 * other field is skipped unread.
 */
package com.dalnera.user.recommended;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.user.json.UserJsonParser;

import java.io.IOException;

/**
 * Reads one {@link RecommendedUser}: {"user": {...}, "social_context": "...", "tracking_id": "...", "is_new": true}.
 */
public final class RecommendedUserParser {
    /**
     * Returns null for a value that is not an object, and for an entry without a user.
     */
    public static RecommendedUser parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RecommendedUser item = new RecommendedUser();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves onto the field's value, which each branch below reads.
            parser.nextToken();
            if ("user".equals(fieldName)) {
                item.user = UserJsonParser.parseUser(parser);
            } else if ("social_context".equals(fieldName)) {
                // A JSON null keeps the field null instead of the text "null".
                item.socialContext = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("is_new".equals(fieldName)) {
                item.isNew = parser.getValueAsBoolean();
            } else if ("tracking_id".equals(fieldName)) {
                item.trackingId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            // Skips the rest of any nested value not read above, such as an object under an
            // unknown field.
            parser.skipChildren();
        }
        // A missing user, or one UserJsonParser returned null for, drops the whole entry, so items
        // from here always have a user for getId.
        return item.user == null ? null : item;
    }
}
