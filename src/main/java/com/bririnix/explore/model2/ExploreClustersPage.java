/*
 * A page of explore clusters and items with its paging cursor and fetch timestamp. It exposes the
 * cursor and a has-more flag through the paging interfaces.
 */
package com.bririnix.explore.model2;

import com.dalnera.api.base.TimestampedResponse;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreSection;
import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class ExploreClustersPage extends ActivityFeedResponse implements TimestampedResponse, PagedResponse {
    public boolean autoLoadMore;
    public List<ExploreSection> clusters;
    Boolean hasMore;
    public List<ExploreItem> items;
    public String nextMaxId;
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
        // Returns auto_load_more_enabled, not the parsed has_more value, so paging continues only
        // when auto-load is on.
        return this.autoLoadMore;
    }
}
