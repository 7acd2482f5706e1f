package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;

import java.util.List;

/** The values of a FeedRequestResult, set one by one before the result is made. */
public final class FeedRequestResultBuilder {
    public List<FeedItem> items;
    public String nextCursor;
    public String title;
    public int mediaCount = -1;
    public boolean refresh;
}
