/*
 * Reads the user-info answer from a Jackson parser already on its first token. Either count key
 * fills the same field, so when both appear the later one wins.
 */
package com.bririnix.userinfo;

import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer of users/{id}/info/ that the app reads at start: how many people the user's close
 * friends list holds.
 */
public class IconDrawables extends ActivityFeedResponse {
    public int closeFriendsCount;

    public static IconDrawables parseFromJson(JsonParser parser) throws IOException {
        IconDrawables response = new IconDrawables();
        // Anything but an object is skipped whole and gives null, not an empty response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Steps from the field name to its value; nested values under other keys are skipped
            // so the loop stays at this object's depth.
            parser.nextToken();
            if ("close_friends_count".equals(field) || "besties_count".equals(field)) {
                response.closeFriendsCount = parser.getValueAsInt();
            } else if ("status".equals(field)) {
                response.status = parser.getValueAsString();
            } else {
                parser.skipChildren();
            }
        }
        return response;
    }
}
