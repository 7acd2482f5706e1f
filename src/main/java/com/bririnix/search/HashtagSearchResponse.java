/*
 * Parses one page of hashtag search results and serves it through PagedResponse, whose methods
 * read what parseFromJson fills. Hashtags come from the results array, rank_token and has_more
 * drive paging, and every other field goes to JsonResponseParser.parseField for the
 * ActivityFeedResponse base.
 */
package com.bririnix.search;

import com.bririnix.cache.model.PagedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.HashtagParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of hashtag search results: {"results": [hashtag, ...], "rank_token": ..., "has_more": ...}.
 */
public final class HashtagSearchResponse extends ActivityFeedResponse implements PagedResponse<Hashtag> {
    public List<Hashtag> hashtags = new ArrayList<>();
    public String rankToken;
    public boolean hasMore;

    public static HashtagSearchResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HashtagSearchResponse response = new HashtagSearchResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // A results value that is not an array falls through to JsonResponseParser.parseField
            // like any unknown field, leaving hashtags empty.
            if ("results".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Hashtag hashtag = HashtagParser.parseFromJson(parser);
                    // Elements that HashtagParser returns null for are dropped, so the list may be
                    // shorter than the array.
                    if (hashtag != null) {
                        response.hashtags.add(hashtag);
                    }
                }
            } else if ("rank_token".equals(field)) {
                response.rankToken = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("has_more".equals(field)) {
                response.hasMore = parser.getValueAsBoolean();
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            // Skips an unread object or array value; a scalar value is left as is.
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public List<Hashtag> getItems() {
        return this.hashtags;
    }

    @Override
    public Object getExtras() {
        return null;
    }

    /** The rank token of the next page, when the server has more. */
    @Override
    public String getNextCursor() {
        // With hasMore false the token is withheld even if present: rank_token "abc" with has_more
        // false gives null and ends paging, while has_more true gives "abc".
        return this.hasMore ? this.rankToken : null;
    }

    @Override
    public String getPageToken() {
        // Unlike getNextCursor, this returns the token whether or not more pages exist.
        return this.rankToken;
    }
}
