/*
 * Pairs the header fragment with the feed item an ItemActionClickListener reports when its tile is
 * tapped.
 */
package com.bririnix.archive.grid2;

import com.bririnix.archive.fragment.ArchiveHeaderFragment;
import com.bririnix.feed.items.FeedItem;

public final class ItemActionTarget {

    public final ArchiveHeaderFragment fragment;
    public final FeedItem item;

    public ItemActionTarget(ArchiveHeaderFragment fragment, FeedItem item) {
        this.fragment = fragment;
        this.item = item;
    }

}
