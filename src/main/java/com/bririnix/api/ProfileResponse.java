package com.bririnix.api;

import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of users/{pk}/info/ and users/{username}/usernameinfo/: the profile's user (merged into
 * the one the app knows, so the whole answer counts) and the megaphone the profile shows
 * ("megaphone"), if any.
 */
public class ProfileResponse extends ActivityFeedResponse {
    public User user;
    public PagingInfo paging;

    public static ProfileResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ProfileResponse response = new ProfileResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("user".equals(fieldName)) {
                response.user = User.parseUser(parser);
            } else if ("megaphone".equals(fieldName)) {
                response.paging = MegaphoneParser.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
