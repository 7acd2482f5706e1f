/*
 * Collects feed objects in arrival order, keeping a FeedItem only if it has an id not seen before,
 * appending NetegoFeedItem instances without a check and ignoring anything else.
 */
package com.bririnix.explore.adapters;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.model.NetegoFeedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExploreItemBuffer {
    public final List<Object> items;
    public final MediaFilter feedSource;
    public List<Object> visibleItems;
    private Set<String> seenIds;

    public ExploreItemBuffer() {
        this.items = new ArrayList();
        this.feedSource = MediaFilter.DEFAULT;
        this.visibleItems = Collections.unmodifiableList(new ArrayList());
        this.seenIds = new HashSet();
    }

    public final void addItem(Object item) {
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            // A FeedItem with a null id is dropped, and a later item with a repeated id is
            // skipped.
            if (feedItem.id != null && !this.seenIds.contains(feedItem.id)) {
                this.seenIds.add(feedItem.id);
                this.items.add(item);
            }
        } else if (item instanceof NetegoFeedItem) {
            this.items.add(item);
        }
    }
}
