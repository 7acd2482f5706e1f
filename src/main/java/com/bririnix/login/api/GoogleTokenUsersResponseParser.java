/*
 * Parses the accounts found for the device's Google tokens: the anonymous reply's readField takes
 * only "users" and hands each array element to parseUser, which reads one {user, token} object;
 * entries without a user are dropped.
 */
package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parser for {@link GoogleTokenUsersResponse}: {"users": [{"user": {...}, "token": ...}]}.
 */
public final class GoogleTokenUsersResponseParser {
    public static GoogleTokenUsersResponse parseFromJson(JsonParser parser) throws IOException {
        return new GoogleTokenUsersResponse() {
            @Override
            protected boolean readField(String fieldName, JsonParser p) throws IOException {
                if (!"users".equals(fieldName)) {
                    return false;
                }
                // A "users" value that is not an array adds no entries.
                if (p.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (p.nextToken() != JsonToken.END_ARRAY) {
                        GoogleTokenUser entry = parseUser(p);
                        // For [{"user": {...}, "token": "t"}, 5, {"token": "u"}] only the first is
                        // kept: 5 yields null and the third has no user.
                        if (entry != null && entry.user != null) {
                            this.users.add(entry);
                        }
                    }
                }
                return true;
            }
        }.read(parser);
    }

    private static GoogleTokenUser parseUser(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        GoogleTokenUser entry = new GoogleTokenUser();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("user".equals(fieldName)) {
                entry.user = BaseLoginResponse.user(parser);
            } else if ("token".equals(fieldName)) {
                entry.token = BaseLoginResponse.text(parser);
            }
            // Moves past any object or array value not read above, so the next nextToken reaches
            // the following field name or END_OBJECT.
            parser.skipChildren();
        }
        return entry;
    }
}
