package com.dalnera.user.api.response;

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
 * A page of users (viewers of a broadcast, likers of a message, members of a list): the users,
 * the total the server counts, and the token of the next page (null on the last).
 */
public class UserListResponse extends ActivityFeedResponse {
    public List<User> users = new ArrayList<>();
    public int totalCount;
    public String pagingToken;

    /**
     * Returns null for a value that is not an object.
     */
    public static UserListResponse parseFromJson(JsonParser parser) throws IOException {
        return parseInto(parser, new UserListResponse());
    }

    /** Reads the page into the given response (a subclass's); null for a value that is not an object. */
    public static <T extends UserListResponse> T parseInto(JsonParser parser, T response) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("users".equals(fieldName)) {
                response.users = parseUsers(parser);
            } else if ("total_count".equals(fieldName) || "user_count".equals(fieldName)) {
                response.totalCount = parser.getValueAsInt();
            } else if ("next_max_id".equals(fieldName)) {
                response.pagingToken = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    /**
     * Reads an array of users; a null or non-array value gives an empty list.
     */
    public static List<User> parseUsers(JsonParser parser) throws IOException {
        List<User> users = new ArrayList<>();
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                User user = UserJsonParser.parseUser(parser);
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users;
    }
}
