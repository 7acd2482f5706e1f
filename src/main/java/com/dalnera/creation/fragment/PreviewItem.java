/*
 * One cell of the preview grid: either a feed item or a pending media record, plus the thumbnail
 * URI to show. Each constructor sets only one source and leaves the other null.
 */
package com.dalnera.creation.fragment;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;

public final class PreviewItem {
    public FeedItem feedItem;
    public PendingMedia mediaItem;
    public String thumbnailUri;

    public PreviewItem(FeedItem feedItem, String thumbnailUri) {
        this.feedItem = feedItem;
        this.thumbnailUri = thumbnailUri;
    }

    public PreviewItem(PendingMedia mediaItem, String thumbnailUri) {
        this.mediaItem = mediaItem;
        this.thumbnailUri = thumbnailUri;
    }
}
