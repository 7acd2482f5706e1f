// SHELL
package com.bririnix.feed.api;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public class FeedResponse extends ActivityFeedResponse {
    public List<FeedItem> items;
    public String nextCursor;

    protected FeedResponse finish() {
        return this;
    }

    protected FeedResponse complete() {
        return this;
    }
}
