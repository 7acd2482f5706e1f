package com.bririnix.feed.data;

import com.bririnix.feed.model.FeedEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a media feed in the order they were added, and those that a filter let through at
 * the last update (items), which the screen shows.
 */
public final class MediaFeed {
    private final List<FeedEntry> entries = new ArrayList<>();
    public final List<FeedEntry> items = new ArrayList<>();

    /** Adds a row; it shows from the next update on. A row already held is not added twice. */
    public void add(FeedEntry entry) {
        if (!this.entries.contains(entry)) {
            this.entries.add(entry);
        }
    }

    public void update(FeedFilter filter) {
        this.items.clear();
        for (FeedEntry entry : this.entries) {
            if (filter.accepts(entry)) {
                this.items.add(entry);
            }
        }
    }
}
