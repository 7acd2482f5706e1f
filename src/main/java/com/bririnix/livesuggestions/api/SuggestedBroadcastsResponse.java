/*
 * Parses the suggested broadcasts reply from a streaming Jackson parser positioned on the reply's
 * opening brace. Each item of the "broadcasts" array is parsed into the list. Every other field
 * goes to JsonResponseParser for the shared response fields.
 */
package com.bririnix.livesuggestions.api;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveBroadcastParser;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of live/get_suggested_broadcasts/: the live broadcasts offered on the end screen of
 * one that has ended ("broadcasts").
 */
public final class SuggestedBroadcastsResponse extends ActivityFeedResponse {
    /**
     * Starts empty, so a reply without "broadcasts", or with a non-array value there, yields an
     * empty list rather than null.
     */
    public List<LiveBroadcastItem> broadcasts = new ArrayList<>();

    public static SuggestedBroadcastsResponse parseFromJson(JsonParser parser) throws IOException {
        // Any value other than an object is skipped whole and gives null, so callers must handle a
        // null response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SuggestedBroadcastsResponse response = new SuggestedBroadcastsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves onto the field's value; both branches below start on that value token.
            parser.nextToken();
            if ("broadcasts".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Items that the broadcast parser returns as null are dropped.
                    LiveBroadcastItem broadcast = LiveBroadcastParser.parseFromJson(parser);
                    if (broadcast != null) {
                        response.broadcasts.add(broadcast);
                    }
                }
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            // Skips whatever object or array a branch left unread, so the loop's next token is the
            // next field name. On a fully read array it stands on END_ARRAY and does nothing.
            parser.skipChildren();
        }
        return response;
    }
}
