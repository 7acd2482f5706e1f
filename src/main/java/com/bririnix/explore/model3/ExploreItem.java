/*
 * One page of a feed response: its entries, the cursor of the next page and whether more pages
 * exist. Paging code reads the cursor and the exhausted flag. parseFromJson fills every field
 * except the timestamp, which setTimestamp stores.
 */
package com.bririnix.explore.model3;

import com.dalnera.api.base.TimestampedResponse;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExploreItem extends ActivityFeedResponse implements TimestampedResponse, PagedResponse {
    public List<FeedEntry> items;
    public boolean hasMore;
    /**
     * Set only from more_available, as its negation; if that field is absent, this stays false,
     * and so does hasMore.
     */
    boolean exhausted;
    public String cursor;

    @Override
    public final String getNextMaxId() {
        return this.cursor;
    }

    private long lastUpdated = -1;

    @Override
    public final void setTimestamp(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final boolean isExhausted() {
        return this.exhausted;
    }

    /** Reads a page of the chaining feed: its entries, the cursor of the next page and more_available. */
    public static ExploreItem parseFromJson(JsonParser parser) throws IOException {
        ExploreItem page = new ExploreItem();
        page.items = new ArrayList<>();
        // The parser must already sit on the object's opening brace. For any other token, the
        // value is skipped and an empty page with no cursor is returned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return page;
        }
        // Each pass reads a field name, steps to its value and handles it. Unknown fields are
        // skipped whole, so nested values do not end the loop early, and null entries are dropped.
        // For {"more_available": false, "next_max_id": null}, the page has no cursor, hasMore is
        // false and exhausted is true.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    FeedEntry entry = FeedEntry.parseFromJson(parser);
                    if (entry != null) {
                        page.items.add(entry);
                    }
                }
            } else if ("next_max_id".equals(fieldName)) {
                page.cursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("more_available".equals(fieldName)) {
                page.hasMore = parser.getValueAsBoolean();
                page.exhausted = !page.hasMore;
            } else {
                parser.skipChildren();
            }
        }
        return page;
    }
}
