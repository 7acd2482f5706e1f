package com.bririnix.feed.media;

import com.bririnix.feed.items.FeedItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The media of the contextual feed that a grid opened, by id, kept while the feed shows; cleared
 * when the grid comes back (ExploreGridAdapter).
 */
public final class FeedMediaCache {
    private static final FeedMediaCache INSTANCE = new FeedMediaCache();

    private final Map<String, FeedItem> items = new LinkedHashMap<>();

    public static FeedMediaCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        this.items.clear();
    }
}
