package com.bririnix.feed.api;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.response.PagedResponse;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of media from the API (a profile's posts, a product's posts, one media by its id...):
 * the items and the cursor of the next page. FeedResponseParser reads it; the sections of explore
 * and the profile feed extend it with their own fields.
 */
public class FeedResponse extends ActivityFeedResponse implements PagedResponse {
    public List<FeedItem> items;
    /** The same list as items, under the name that the single-media callers read. */
    public List<FeedItem> mediaItems;
    /** The max_id to ask for the next page with; null when there is none. */
    public String nextCursor;

    /** The paging details a section gives beside its cursor; a plain page has none. */
    public PagingInfo getPagingInfo() {
        return null;
    }

    /** The next page's cursor, as a FeedLoader pages with it. */
    @Override
    public String getNextMaxId() {
        return this.nextCursor;
    }

    /** Runs once the whole response is parsed. */
    protected FeedResponse finish() {
        return complete();
    }

    /** An absent item list is an empty one; mediaItems is the same list. */
    protected FeedResponse complete() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.mediaItems = this.items;
        return this;
    }
}
