/*
 * Parses the tray answer in one pass over its top-level fields. Reel arrays go through readReels,
 * broadcasts through LiveBroadcastParser and post-live entries through ReelTrayParser. Any field
 * not named here goes to JsonResponseParser.parseField. Aliases share a list, or are set together,
 * so either name reads the same data.
 */
package com.bririnix.reels.api;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveBroadcastParser;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelParser;
import com.bririnix.reels.model.ReelTrayEntry;
import com.bririnix.reels.model.ReelTrayParser;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reels tray (feed/reels_tray/) or a page of reels: the reels in order, the live broadcasts,
 * the post-live replays and the encore reels, with the paging cursor (-1 when absent) and the
 * ranking token. Callers name some lists two ways (reels / trayItems, broadcasts / broadcastItems,
 * cursor / paginationTimestamp, hasMore / moreAvailable); both names hold the same value.
 */
public class ReelsFeedResponse extends ActivityFeedResponse {
    public List<Reel> reels = new ArrayList<>();
    /**
     * Both names point at one list object, so this holds only while reels is not reassigned.
     */
    public List<Reel> trayItems = reels;
    public List<LiveBroadcastItem> broadcasts = new ArrayList<>();
    /**
     * The same shared list as broadcasts, under the same condition.
     */
    public List<LiveBroadcastItem> broadcastItems = broadcasts;
    public List<ReelTrayEntry> postLiveItems = new ArrayList<>();
    public List<Reel> encoreItems = new ArrayList<>();
    /**
     * -1 means no cursor was sent or it could not be read as a number.
     */
    public long cursor = -1L;
    public long paginationTimestamp = -1L;
    public boolean hasMore;
    public boolean moreAvailable;
    public int prefetchCount;
    public String rankingToken;

    public static ReelsFeedResponse parseFromJson(JsonParser parser) throws IOException {
        // The response is built before the check, but a non-object still yields null.
        ReelsFeedResponse response = new ReelsFeedResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // All three keys append into the same list, so an answer with both "tray" and "items"
            // gives the two concatenated in field order.
            if ("tray".equals(fieldName) || "reels".equals(fieldName) || "items".equals(fieldName)) {
                readReels(parser, response.reels);
            } else if ("encore_reels".equals(fieldName)) {
                readReels(parser, response.encoreItems);
            } else if ("broadcasts".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Elements that parse to null are dropped rather than kept as gaps.
                        LiveBroadcastItem broadcast = LiveBroadcastParser.parseFromJson(parser);
                        if (broadcast != null) {
                            response.broadcasts.add(broadcast);
                        }
                    }
                }
            } else if ("post_live".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        ReelTrayEntry entry = ReelTrayParser.parseFromJson(parser);
                        if (entry != null) {
                            response.postLiveItems.add(entry);
                        }
                    }
                }
            } else if ("paging_timestamp".equals(fieldName) || "next_max_id".equals(fieldName)) {
                // Null becomes -1, and so does text that is not a number ("abc" → -1). A numeric
                // string "123" becomes 123. Both cursor names get the same value.
                long value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? -1L : parser.getValueAsLong(-1L);
                response.cursor = value;
                response.paginationTimestamp = value;
            } else if ("more_available".equals(fieldName)) {
                // A value that cannot be read as a boolean gives false.
                response.hasMore = parser.getValueAsBoolean();
                response.moreAvailable = response.hasMore;
            } else if ("prefetch_count".equals(fieldName)) {
                response.prefetchCount = parser.getValueAsInt();
            } else if ("story_ranking_token".equals(fieldName)) {
                // A JSON null leaves the token null instead of the text "null".
                response.rankingToken = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                // Fields not handled above go to the shared parser, so the base response's fields
                // are still filled.
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips a nested value that was not consumed, such as an object where an array was
            // expected.
            parser.skipChildren();
        }
        return response;
    }

    /**
     * Appends the reels of an array to the given list. Any other value is left in place for the
     * caller's skipChildren.
     */
    private static void readReels(JsonParser parser, List<Reel> into) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return;
        }
        // Reads elements until the closing bracket; an empty array adds nothing.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            Reel reel = ReelParser.parseFromJson(parser);
            if (reel != null) {
                into.add(reel);
            }
        }
    }
}
