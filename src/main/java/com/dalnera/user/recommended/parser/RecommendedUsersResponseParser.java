/*
 * Reads a recommended-users JSON object into a RecommendedUsersResponse. The items array becomes
 * the users list, and every other field goes to JsonResponseParser.parseField. If the current
 * token is not START_OBJECT, the value is skipped and null is returned.
 */
package com.dalnera.user.recommended.parser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.RecommendedUserParser;

import java.io.IOException;
import java.util.ArrayList;

public final class RecommendedUsersResponseParser
{
    public static RecommendedUsersResponse parseFromJson(final JsonParser parser) throws IOException {
        RecommendedUsersResponse result = null;
        final RecommendedUsersResponse response = new RecommendedUsersResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        }
        else {
            ArrayList<RecommendedUser> users;
            while (true) {
                // result is assigned only inside the loop, so it stays null only when the input is
                // not an object.
                result = response;
                if (parser.nextToken() == JsonToken.END_OBJECT) {
                    break;
                }
                final String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("items".equals(fieldName)) {
                    // A non-array items value, such as JSON null, leaves users null, and null
                    // entries from RecommendedUserParser are dropped.
                    users = null;
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        users = new ArrayList<RecommendedUser>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            final RecommendedUser user = RecommendedUserParser.parseFromJson(parser);
                            if (user == null) {
                                continue;
                            }
                            users.add(user);
                        }
                    }
                    response.users = users;
                }
                else {
                    // any other field is handed to the base response parser
                    JsonResponseParser.parseField(response, fieldName, parser);
                }
                // After each field, skipChildren skips any nested value the handler left unread;
                // on a scalar or an end token it does nothing.
                parser.skipChildren();
            }
        }
        return result;
    }
}
