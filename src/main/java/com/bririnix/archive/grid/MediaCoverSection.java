/*
 * Archive section keyed by each item's FeedItem id; getKey casts, so an item of any other type
 * throws ClassCastException.
 */
package com.bririnix.archive.grid;

import com.bririnix.feed.items.FeedItem;

final class MediaCoverSection extends ArchiveSectionBase {
    final ArchiveMediaController owner;

    MediaCoverSection(ArchiveMediaController archiveMediaController) {
        this.owner = archiveMediaController;
    }

    @Override
    protected final String getKey(Object item) {
        return ((FeedItem) item).id;
    }
}
