package com.bririnix.store;

import com.bririnix.feed.items.FeedItem;

/**
 * A like or unlike of a post by the viewer, and when it was made.
 */
public final class LikeRecord {
    public final String mediaId;
    public final boolean liked;
    public final long timestamp;

    public LikeRecord(FeedItem media, boolean liked) {
        this.mediaId = media.getId();
        this.liked = liked;
        this.timestamp = System.currentTimeMillis();
    }
}
