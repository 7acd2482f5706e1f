/*
 * Reads a lookup response object into a UserResponse, sending the user key to
 * User.parseUserForCache and every other key to JsonResponseParser.parseField. A non-object
 * current token is skipped whole and yields null.
 */
package com.dalnera.user.lookup;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.user.account.User;

import java.io.IOException;

public final class UserResponseParser {
    public static UserResponse parseFromJson(JsonParser parser) throws IOException {
        UserResponse userResponse = new UserResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            userResponse = null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String currentName = parser.getCurrentName();
                parser.nextToken();
                if ("user".equals(currentName)) {
                    userResponse.user = User.parseUserForCache(parser);
                } else {
                    JsonResponseParser.parseField(userResponse, currentName, parser);
                }
                // skipChildren only acts on a start token, so a value its handler left unread is
                // skipped whole while one already consumed is left alone, which keeps the next
                // nextToken on a key.
                parser.skipChildren();
            }
        }
        return userResponse;
    }
}
