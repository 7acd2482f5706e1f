package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;

import java.util.Collections;
import java.util.List;

/**
 * One page of a paged feed as BaseFeedRequest hands it on: its media, the cursor of the next page
 * (null on the last), the feed's title and media count (-1 when unknown), and whether the page
 * replaces what was shown (the first page) rather than extending it.
 */
public final class FeedRequestResult {
    public final List<FeedItem> items;
    public final String nextCursor;
    public final String title;
    public final int mediaCount;
    public final boolean refresh;

    public FeedRequestResult(FeedRequestResultBuilder builder) {
        this.items = builder.items != null ? builder.items : Collections.<FeedItem>emptyList();
        this.nextCursor = builder.nextCursor;
        this.title = builder.title;
        this.mediaCount = builder.mediaCount;
        this.refresh = builder.refresh;
    }

    public boolean hasMore() {
        return this.nextCursor != null;
    }
}
