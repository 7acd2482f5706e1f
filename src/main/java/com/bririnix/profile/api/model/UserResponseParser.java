/*
 * Parses a user response object. The user key goes through User.parseUserForCache, and every other
 * key is handed to JsonResponseParser.parseField for the base response fields. It returns null if
 * the parser is not on START_OBJECT.
 */
package com.bririnix.profile.api.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.account.User;

import java.io.IOException;

public final class UserResponseParser {
    public static UserResponse parseFromJson(JsonParser jsonParser) throws IOException {
        UserResponse instagramJsonMappedObject = new UserResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instagramJsonMappedObject = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves onto the value, so parseUserForCache and parseField both begin at the
                // value token.
                jsonParser.nextToken();
                if ("user".equals(fieldName)) {
                    instagramJsonMappedObject.user = User.parseUserForCache(jsonParser);
                } else {
                    JsonResponseParser.parseField(instagramJsonMappedObject, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
        }
        return instagramJsonMappedObject;
    }
}
