/*
 * Reads one page of suggested users from a JSON object in a single pass. Each field is handled as
 * it comes: items become SuggestedUser entries, next_max_id becomes the cursor, and any other
 * field goes to the shared response parser. A value that is not an object yields null.
 */
package com.dalnera.user.followall.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the suggested users list (discover/suggested_users/): {"items": [suggested user, ...],
 * "next_max_id": ...}; nextCursor is null on the last page.
 */
public final class SuggestedUsersResponse extends ActivityFeedResponse {
    public final List<SuggestedUser> users = new ArrayList<>();
    public String nextCursor;

    public static SuggestedUsersResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skips the whole value so the parser stands past it for the caller.
            parser.skipChildren();
            return null;
        }
        SuggestedUsersResponse response = new SuggestedUsersResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SuggestedUser user = SuggestedUser.parseFromJson(parser);
                    // Entries that parse to null are dropped, so users may hold fewer entries than
                    // the array.
                    if (user != null) {
                        response.users.add(user);
                    }
                }
            } else if ("next_max_id".equals(fieldName)) {
                // A JSON null means the last page; a number such as 42 is kept as the text "42".
                response.nextCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips any object or array the branch above did not read; after a scalar or the
            // consumed items array it does nothing, leaving the parser at the value's end for the
            // next field.
            parser.skipChildren();
        }
        return response;
    }
}
