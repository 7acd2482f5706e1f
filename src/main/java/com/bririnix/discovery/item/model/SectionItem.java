package com.bririnix.discovery.item.model;

import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.items.FeedItem;

/**
 * Defines an item to be displayed in a section.
 */
public final class SectionItem {
    /** The feed item to display */
    public final FeedItem item;
    public final FeedItemMetadata info;
    /** Defines if an item has been pinned */
    public final boolean pinned;

    public SectionItem(FeedItem item, FeedItemMetadata info, boolean pinned) {
        // Only item is required; info may be null and is stored as given.
        if (item == null) {
            throw new NullPointerException();
        }
        this.item = item;
        this.info = info;
        this.pinned = pinned;
    }
}
