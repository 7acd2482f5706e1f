/*
 * Row state whose isActive reads the owning grid adapter's isLoading on each call, so every row of
 * one adapter reports the same value.
 */
package com.bririnix.archive.grid;

import com.bririnix.feed.ui.visibility.FeedItemInfoBase;

public final class GridLoadMoreState extends FeedItemInfoBase {
    final ArchiveGridAdapter owner;

    public GridLoadMoreState(ArchiveGridAdapter archiveGridAdapter) {
        this.owner = archiveGridAdapter;
    }

    @Override
    public final boolean isActive() {
        return this.owner.isLoading;
    }
}
