/*
 * Reads a suggested-users reply from a Jackson stream into two parallel lists and an optional
 * suggestion card. Each element of "items" goes through RecommendedUserParser, and each non-null
 * result is added to payload.users and, as its account, to users, so index i matches in both.
 * "netego" and "netego_position" fill the card fields, and all other fields go to
 * JsonResponseParser.parseField.
 */
package com.bririnix.api;

import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.model.NetegoFeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.RecommendedUserParser;
import com.dalnera.user.recommended.parser.RecommendedUsersResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of discover/suggested_users/: {"items": [recommended users], "netego": {suggestion
 * card}, "netego_position": n}. The recommended users (with their social context) are the payload;
 * users are their accounts, in the same order.
 */
public class SuggestedUsersResponse extends ActivityFeedResponse {
    public final RecommendedUsersResponse payload = new RecommendedUsersResponse();
    public final List<User> users = new ArrayList<>();
    /** The suggestion card shown among the users, or null. */
    public NetegoFeedItem netegoItem;
    /** Where the card goes in the list; -1 for none. */
    public int netegoPosition = -1;

    public static SuggestedUsersResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SuggestedUsersResponse response = new SuggestedUsersResponse();
        // payload.users gets a fresh list before any field is read, so it is empty rather than
        // null when the reply has no items.
        response.payload.users = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // An "items" value that is not an array, such as null, skips this loop and falls
            // through to parseField.
            if ("items".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    RecommendedUser user = RecommendedUserParser.parseFromJson(parser);
                    // A null from the parser adds to neither list, which keeps the two lists the
                    // same length.
                    if (user != null) {
                        response.payload.users.add(user);
                        response.users.add(user.user);
                    }
                }
            } else if ("netego".equals(fieldName)) {
                // A "netego" value that is not an object, such as JSON null, leaves no card.
                response.netegoItem = parser.getCurrentToken() == JsonToken.START_OBJECT ? NetegoFeedItem.parseFromJson(parser, FeedItemType.SUGGESTED_USERS) : null;
            } else if ("netego_position".equals(fieldName)) {
                // getValueAsInt(-1) gives -1 for a value it cannot read as an int, such as null,
                // which matches the no-card default.
                response.netegoPosition = parser.getValueAsInt(-1);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
