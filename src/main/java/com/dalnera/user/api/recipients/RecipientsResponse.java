package com.dalnera.user.api.recipients;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The users a broadcast may invite (or who asked to join it), as a page for a searchable list.
 * An empty response, made without a request, has no users.
 */
public final class RecipientsResponse extends ActivityFeedResponse implements PagedResponse<User> {
    public List<User> users = new ArrayList<>();
    public String nextMaxId;

    /**
     * Returns null for a value that is not an object.
     */
    public static RecipientsResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RecipientsResponse response = new RecipientsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("users".equals(fieldName)) {
                response.users = UserListResponse.parseUsers(parser);
            } else if ("next_max_id".equals(fieldName)) {
                response.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public List<User> getItems() {
        return this.users;
    }

    @Override
    public Object getExtras() {
        return null;
    }

    @Override
    public String getNextCursor() {
        return this.nextMaxId;
    }

    @Override
    public String getPageToken() {
        return this.nextMaxId;
    }
}
