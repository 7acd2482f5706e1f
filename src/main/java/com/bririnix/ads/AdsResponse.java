/*
 * Reads a feed/get_ads/ reply from a streaming Jackson parser into an AdsResponse. The "items"
 * array is parsed entry by entry with FeedEntry, and every other field goes to the shared response
 * field parser.
 */
package com.bririnix.ads;

import com.bririnix.feed.model.FeedEntry;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of feed/get_ads/: the ads to place in the feed ("items", feed rows like those of the
 * feed itself).
 */
public class AdsResponse extends ActivityFeedResponse {
    public List<FeedEntry> items = new ArrayList<>();

    /** Returns null for a value that is not an object. */
    public static AdsResponse parseFromJson(JsonParser parser) throws IOException {
        // The parser must already stand on the first token of the value.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        AdsResponse response = new AdsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        FeedEntry entry = FeedEntry.parseFromJson(parser);
                        // Entries for which FeedEntry returns null are left out of items.
                        if (entry != null) {
                            response.items.add(entry);
                        }
                    }
                }
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // A non-array "items" value, or an object or array that parseField left unread, is
            // skipped here. This way the next nextToken reaches the following field name and not a
            // token inside that value.
            parser.skipChildren();
        }
        return response;
    }
}
