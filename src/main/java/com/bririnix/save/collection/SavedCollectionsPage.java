/*
 * Holds one page of the collections list as filled in by SavedCollectionsPageParser. Its
 * package-private fields are written directly by the parser and read through the PagedResponse
 * getters.
 */
package com.bririnix.save.collection;

import com.bririnix.feed.response.PagedResponse;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.base.TimestampedResponse;

import java.util.ArrayList;
import java.util.List;

public final class SavedCollectionsPage extends ActivityFeedResponse implements TimestampedResponse, PagedResponse {
    boolean autoLoadMoreEnabled;
    String nextMaxId;
    /**
     * Starts empty, but the parser replaces it with null when "items" is not an array.
     */
    public List<SavedCollection> collections = new ArrayList<>();
    /**
     * Stays -1 until setTimestamp is called.
     */
    public long timestamp = -1L;

    @Override
    public final boolean isAutoLoadMoreEnabled() {
        return this.autoLoadMoreEnabled;
    }

    @Override
    public final String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
