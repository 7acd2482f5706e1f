/*
 * Paged response holding archive feed items, with maxId exposed as the next page cursor.
 */
package com.bririnix.archive.data;

import com.bririnix.feed.response.PagedResponse;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveFeedResponse extends ActivityFeedResponse implements PagedResponse {
    Boolean moreAvailable;
    String maxId;
    public List<FeedItem> items = new ArrayList();

    @Override
    public final boolean hasMore() {
        // Returns true for every response, whatever more_available held.
        return true;
    }
    @Override
    public final String getNextMaxId() {
        return this.maxId;
    }
}
