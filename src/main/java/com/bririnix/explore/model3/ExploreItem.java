package com.bririnix.explore.model3;

import com.dalnera.api.base.TimestampedResponse;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

/**
 * Paged explore response. getCursor and isExhausted hand the cursor and exhausted fields to the
 * paging code unchanged.
 */
public final class ExploreItem extends ActivityFeedResponse implements TimestampedResponse, PagedResponse {
    public List<FeedEntry> items;
    public boolean hasMore;
    boolean exhausted;
    public String cursor;

    @Override
    public final String getNextMaxId() {
        return this.cursor;
    }

    /**
     * Stays -1 until setLastUpdated is called.
     */
    private long lastUpdated = -1;

    @Override
    public final void setTimestamp(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final boolean isExhausted() {
        return this.exhausted;
    }
}
