package com.bririnix.updates;

import com.bririnix.feed.model.FeedEntry;

/**
 * One change to the main feed delivered outside its own loads: the row and how it applies.
 */
public final class FeedUpdate {
    public final FeedUpdateType type;
    public final FeedEntry entry;

    public FeedUpdate(FeedUpdateType type, FeedEntry entry) {
        this.type = type;
        this.entry = entry;
    }
}
