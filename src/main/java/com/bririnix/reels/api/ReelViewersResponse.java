/*
 * Reads one viewers page in a single pass over the object's top-level fields. Fields it does not
 * know are skipped whole.
 */
package com.bririnix.reels.api;

import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the viewers of a story item: the users, the ids of those who took a screenshot, the
 * total count and the cursor of the next page (null at the end).
 */
public class ReelViewersResponse {
    /**
     * The parsed list replaces this one, so users is whatever parseUsers returns.
     */
    public List<User> users = new ArrayList<User>();
    /**
     * Appended to and never replaced, so a repeated screenshotter_user_ids field adds its ids to
     * those already read.
     */
    public final List<String> screenshotterIds = new ArrayList<String>();
    public int totalViewerCount;
    public String nextMaxId;

    /**
     * Gives null, and skips the value, when the parser is not on an object.
     */
    public static ReelViewersResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelViewersResponse response = new ReelViewersResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("users".equals(fieldName)) {
                response.users = UserListResponse.parseUsers(parser);
            } else if ("screenshotter_user_ids".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Each array element is taken as text, so a numeric id 5 is stored as "5".
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    response.screenshotterIds.add(parser.getValueAsString());
                }
            } else if ("total_viewer_count".equals(fieldName) || "user_count".equals(fieldName)) {
                // Either key sets the count; when both appear, the later one wins.
                response.totalViewerCount = parser.getValueAsInt();
            } else if ("next_max_id".equals(fieldName)) {
                // A JSON null leaves the cursor null, which marks the last page.
                response.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return response;
    }
}
