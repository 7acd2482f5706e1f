/*
 * An item filter whose accept returns true for every item, including null, so filtering with it
 * keeps the whole collection.
 */
package com.bririnix.archive.grid;

import com.bririnix.feed.items.ItemFilter;

final class AcceptAllFilter implements ItemFilter {
    final ArchiveMediaController owner;

    AcceptAllFilter(ArchiveMediaController archiveMediaController) {
        this.owner = archiveMediaController;
    }

    @Override
    public final boolean accept(Object item) {
        return true;
    }
}
