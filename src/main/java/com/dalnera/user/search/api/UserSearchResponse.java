/*
 * Reads a user search page from a Jackson stream and serves it as a PagedResponse. Its items are
 * the parsed users, and its cursor is the rank token while the server reports more. Unknown
 * fields, and a users value that is not an array, go to JsonResponseParser.parseField.
 */
package com.dalnera.user.search.api;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of user search results (users/search/): {"users": [user, ...], "rank_token": ...,
 * "has_more": ...}, the users in the server's rank order.
 */
public final class UserSearchResponse extends ActivityFeedResponse implements PagedResponse<User> {
    public final List<User> users = new ArrayList<>();
    public String rankToken;
    public boolean hasMore;

    public static UserSearchResponse parseFromJson(JsonParser parser) throws IOException {
        // Expects the parser on the object's opening token; anything else is skipped and gives
        // null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        UserSearchResponse response = new UserSearchResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("users".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    User user = UserJsonParser.parseUser(parser);
                    // A null from UserJsonParser is dropped, so users holds no nulls.
                    if (user != null) {
                        response.users.add(user);
                    }
                }
            } else if ("rank_token".equals(field)) {
                response.rankToken = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("has_more".equals(field)) {
                response.hasMore = parser.getValueAsBoolean();
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            // Skips whatever nested value a branch left unread; after the fully read users array
            // it does nothing.
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public List<User> getItems() {
        return this.users;
    }

    @Override
    public Object getExtras() {
        return null;
    }

    /** The rank token of the next page, when the server has more. */
    @Override
    public String getNextCursor() {
        // A missing or false has_more gives null, which ends paging: {"rank_token": "r2",
        // "has_more": false} yields a null cursor, though getPageToken still gives "r2".
        return this.hasMore ? this.rankToken : null;
    }

    @Override
    public String getPageToken() {
        return this.rankToken;
    }
}
