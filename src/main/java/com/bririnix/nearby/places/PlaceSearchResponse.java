/*
 * Holds one page of place search results parsed from JSON. The parser fills items with raw Place
 * objects, and places with the SearchEntry list mapped from them. The paging getters hand places,
 * the rank token and the next max id to the cache layer.
 */
package com.bririnix.nearby.places;

import com.bririnix.cache.model.PagedResponse;
import com.bririnix.search.common.model.SearchEntry;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.model.venue.Place;

import java.util.ArrayList;
import java.util.List;

public final class PlaceSearchResponse extends ActivityFeedResponse implements PagedResponse<SearchEntry> {
    String nextMaxId;
    boolean hasMore;
    String rankToken;
    public List<SearchEntry> places;
    /**
     * Starts as an empty list, but the parser sets it to null when "items" is not a JSON array.
     */
    public List<Place> items = new ArrayList<>();

    @Override
    public final List<SearchEntry> getItems() {
        return this.places;
    }

    @Override
    public final Object getExtras() {
        return null;
    }

    @Override
    public final String getNextCursor() {
        // The cursor reported is the rank token, while getPageToken below gives the next max id.
        return this.rankToken;
    }

    @Override
    public final String getPageToken() {
        return this.nextMaxId;
    }
}
