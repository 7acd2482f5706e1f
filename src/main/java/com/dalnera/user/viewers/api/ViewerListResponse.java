package com.dalnera.user.viewers.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.api.response.UserListResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a ViewerList: {"users": [user, ...]}; null for a value that is not an object.
 */
public final class ViewerListResponse {
    private ViewerListResponse() {
    }

    public static ViewerList parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ViewerList list = new ViewerList();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("users".equals(fieldName)) {
                list.users = UserListResponse.parseUsers(parser);
            } else {
                JsonResponseParser.parseField(list, fieldName, parser);
            }
            parser.skipChildren();
        }
        return list;
    }
}
