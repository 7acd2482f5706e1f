/*
 * A page of explore items with a paging cursor, a has-more flag and a fetch timestamp, exposed
 * through the paging interfaces. It is the result type of the explore feed callbacks and of
 * ExploreCache.
 */
package com.bririnix.explore.model2;

import com.dalnera.api.base.TimestampedResponse;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class ExploreItemsPage extends ActivityFeedResponse implements TimestampedResponse, PagedResponse {
    Boolean badgeFlag;
    public boolean hasMore;
    public String nextMaxId;
    public List<ExploreItem> items;
    /**
     * Stays -1 until setTimestamp is called.
     */
    public long timestamp = -1;

    @Override
    public final String getNextMaxId() {
        return this.nextMaxId;
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final boolean hasMore() {
        return this.hasMore;
    }
}
