/*
 * Builds one TopLiveFeedResponse page from an outer object the caller has already opened. The two
 * arrays are read element by element through the broadcast and reel tray parsers, ranking_scores
 * becomes a map, and the paging fields are read directly. Anything else goes to the shared reply
 * parser, including a known name whose value has the wrong shape.
 */
package com.bririnix.toplive.api;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveBroadcastParser;
import com.bririnix.reels.model.ReelTrayEntry;
import com.bririnix.reels.model.ReelTrayParser;
import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a page of discover/top_live/: {"broadcasts": [...], "post_live_broadcasts": [...],
 * "ranking_scores": {"<user id>": score}, "next_max_id", "more_available"} and the shared fields.
 */
public final class TopLiveFeedResponseParser {
    private TopLiveFeedResponseParser() {
    }

    public static TopLiveFeedResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TopLiveFeedResponse response = new TopLiveFeedResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // Each nested parser starts on an element's first token and must stop on its last, or
            // the next nextToken would land inside the element.
            if ("broadcasts".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    LiveBroadcastItem broadcast = LiveBroadcastParser.parseFromJson(parser);
                    // Null results from the nested parsers are left out of the list.
                    if (broadcast != null) {
                        response.broadcasts.add(broadcast);
                    }
                }
            } else if ("post_live_broadcasts".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    ReelTrayEntry entry = ReelTrayParser.parseFromJson(parser);
                    if (entry != null) {
                        response.postLiveItems.add(entry);
                    }
                }
            } else if ("ranking_scores".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String userId = parser.getCurrentName();
                    parser.nextToken();
                    // A repeated user id keeps its last score; a value that cannot be read as a
                    // number gives 0.0.
                    response.rankingScores.put(userId, parser.getValueAsDouble());
                }
            } else if ("next_max_id".equals(fieldName)) {
                // A JSON null keeps nextMaxId null, so hasMore then rests on more_available alone.
                response.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            } else if ("more_available".equals(fieldName)) {
                response.moreAvailable = parser.getValueAsBoolean();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips an unread object or array value, for example ranking_scores sent as an array;
            // after the loops above the token is already a closing one, and nothing moves.
            parser.skipChildren();
        }
        return response;
    }
}
