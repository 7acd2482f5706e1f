/*
 * Reads one page of the activity feed from a streaming Jackson parser. parseFromJson fills the
 * story sections through readStories, hands the megaphone to MegaphoneParser and any key it does
 * not list to JsonResponseParser. Once the object ends, it builds items from the new and old
 * stories. The two overrides answer the PagedResponse questions about paging on.
 */
package com.bririnix.newsfeed.model;

import com.bririnix.feed.response.PagedResponse;
import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the activity ("You") feed, from news/inbox/: "new_stories" (since the feed was last
 * seen), "old_stories", "suggested_stories", "like_stories", "follow_stories", the "megaphone"
 * shown on top, "unseen_count", "context" (handed back to page on), "next_max_id" and
 * "auto_load_more_enabled".
 */
public class FeedPageResponse extends ActivityFeedResponse implements PagedResponse {
    /** Every story of the page, new ones first. */
    public final List<FeedItem> items = new ArrayList<>();
    /**
     * The new and old sections are final and always present, possibly empty; the three below stay
     * null when the page omits their key.
     */
    public final List<FeedItem> newStories = new ArrayList<>();
    public final List<FeedItem> oldStories = new ArrayList<>();
    public List<FeedItem> suggestions;
    public List<FeedItem> likeStories;
    public List<FeedItem> followStories;
    public PagingInfo pagingInfo;
    public int unseenCount;
    public String requestContext;
    public String nextMaxId;
    public boolean autoLoadMoreEnabled;
    /** When the page came from the cache, the time it was stored (ms); -1 for a fresh page. */
    public long cacheTimestamp = -1L;

    @Override
    public String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    public boolean isAutoLoadMoreEnabled() {
        // Auto-loading needs both the server's flag and a cursor: with auto_load_more_enabled true
        // but next_max_id null, this returns false.
        return this.autoLoadMoreEnabled && this.nextMaxId != null;
    }

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static FeedPageResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedPageResponse response = new FeedPageResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("new_stories".equals(field)) {
                // readStories fills the list in place; a value that is not an array leaves it
                // empty.
                readStories(parser, response.newStories);
            } else if ("old_stories".equals(field)) {
                readStories(parser, response.oldStories);
            } else if ("suggested_stories".equals(field)) {
                // These sections get a list only when their key is present, so null means absent
                // and an empty list means none; NewsfeedStore.apply updates its cachedSuggestions
                // only for a non-null list.
                response.suggestions = readStories(parser, new ArrayList<FeedItem>());
            } else if ("like_stories".equals(field)) {
                response.likeStories = readStories(parser, new ArrayList<FeedItem>());
            } else if ("follow_stories".equals(field)) {
                response.followStories = readStories(parser, new ArrayList<FeedItem>());
            } else if ("megaphone".equals(field)) {
                response.pagingInfo = MegaphoneParser.parseFromJson(parser);
            } else if ("unseen_count".equals(field)) {
                response.unseenCount = parser.getValueAsInt();
            } else if ("context".equals(field)) {
                // JSON null is tested first because getText on a null token returns the text
                // "null".
                response.requestContext = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("next_max_id".equals(field)) {
                response.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("auto_load_more_enabled".equals(field)) {
                response.autoLoadMoreEnabled = parser.getValueAsBoolean();
            } else {
                // Keys not listed here go to JsonResponseParser.parseField for the base response.
                JsonResponseParser.parseField(response, field, parser);
            }
            // Skips the rest of any value left unread; after readStories the token is the array's
            // end, where this does nothing.
            parser.skipChildren();
        }
        // Built after the loop, so items always runs new stories then old ones whatever the key
        // order; suggested, like and follow stories are not in it.
        response.items.addAll(response.newStories);
        response.items.addAll(response.oldStories);
        return response;
    }

    /**
     * Returns the list it was given, so a caller can fill a final field or assign a fresh list in
     * one call.
     */
    private static List<FeedItem> readStories(JsonParser parser, List<FeedItem> into) throws IOException {
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                FeedItem item = FeedItem.parseFromJson(parser);
                if (item != null) {
                    into.add(item);
                }
            }
        }
        return into;
    }
}
