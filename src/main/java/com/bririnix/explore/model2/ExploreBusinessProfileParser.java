/*
 * Builds a UserResponse from one JSON object by reading a Jackson streaming parser that must
 * already sit on the object's opening token. The ig_business_profile value becomes the user, and
 * every other field goes to JsonResponseParser.parseField.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.account.User;
import java.io.IOException;

public final class ExploreBusinessProfileParser {
    public static UserResponse parseFromJson(JsonParser jsonParser) throws IOException {
        UserResponse result;
        UserResponse userResponse = new UserResponse();
        // A null, scalar or array in this position is skipped whole and yields null rather than an
        // empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            result = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("ig_business_profile".equals(fieldName)) {
                    userResponse.user = User.parseUser(jsonParser);
                } else {
                    JsonResponseParser.parseField(userResponse, fieldName, jsonParser);
                }
                // Skips any object or array the handler left unread, so the next nextToken lands
                // on the following field name.
                jsonParser.skipChildren();
            }
            result = userResponse;
        }
        return result;
    }
}
