/*
 * Holds one page of tagging search results and exposes it as a PagedResponse whose next cursor is
 * the server's rank token, while the page token and extras are always null.
 */
package com.bririnix.profile.api.model;

import com.dalnera.api.response.ActivityFeedResponse;
import com.bririnix.cache.model.PagedResponse;

import java.util.List;

public final class TaggingSearchResponse extends ActivityFeedResponse implements PagedResponse<TaggingSearchResult> {
    List<TaggingSearchResult> results;
    String rankToken;

    @Override
    public final List<TaggingSearchResult> getItems() {
        return this.results;
    }

    @Override
    public final String getPageToken() {
        return null;
    }

    @Override
    public final String getNextCursor() {
        return this.rankToken;
    }

    @Override
    public final Object getExtras() {
        return null;
    }
}
