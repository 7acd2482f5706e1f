/*
 * Parses a profile user response. user is read with User.parseUser, unlike UserResponseParser,
 * which uses parseUserForCache, and all other keys go to JsonResponseParser.parseField. It returns
 * null when the parser is not on START_OBJECT.
 */
package com.bririnix.profile.feed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.account.User;

import java.io.IOException;

public final class ProfileUserResponseParser {
    public static ProfileUserResponse parseFromJson(JsonParser jsonParser) throws IOException {
        ProfileUserResponse instagramJsonMappedObject = new ProfileUserResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instagramJsonMappedObject = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("user".equals(fieldName)) {
                    instagramJsonMappedObject.user = User.parseUser(jsonParser);
                } else {
                    JsonResponseParser.parseField(instagramJsonMappedObject, fieldName, jsonParser);
                }
                // Skips any nested value the branch left unread, so the loop resumes at the next
                // field name.
                jsonParser.skipChildren();
            }
        }
        return instagramJsonMappedObject;
    }
}
