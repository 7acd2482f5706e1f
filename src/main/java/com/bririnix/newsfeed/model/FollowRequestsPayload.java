/*
 * Reads the recent followers page from a streaming Jackson parser into a FollowRequestsResponse,
 * one key at a time, passing each user and the suggestions unit to their own parsers.
 */
package com.bririnix.newsfeed.model;

import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The parser of the recent followers page that FollowRequestsFragment hands to its response
 * handler: "users", "see_more_index" and "suggested_users" into a FollowRequestsResponse.
 */
public final class FollowRequestsPayload {
    private FollowRequestsPayload() {
    }

    public static FollowRequestsResponse parseFromJson(JsonParser parser) throws IOException {
        FollowRequestsResponse response = new FollowRequestsResponse();
        // Unlike the other parsers here, a non-object yields an empty response, never null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return response;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // A "users" value that is not an array falls to the final else and is skipped.
            if ("users".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    response.users.add(UserJsonParser.parseUser(parser));
                }
            } else if ("see_more_index".equals(field)) {
                // A null value, or one that cannot be read as a number, gives -1, the same as when
                // the key is absent.
                response.seeMoreIndex = parser.getValueAsInt(-1);
            } else if ("suggested_users".equals(field)) {
                response.recommendations = NetegoFeedItem.parseFromJson(parser, FeedItemType.SUGGESTED_USERS);
            } else if ("status".equals(field)) {
                response.status = parser.getText();
            } else {
                // Only unhandled keys are skipped here, so each handled branch must consume its
                // whole value itself.
                parser.skipChildren();
            }
        }
        return response;
    }
}
