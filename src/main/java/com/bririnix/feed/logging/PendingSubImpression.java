package com.bririnix.feed.logging;

import com.bririnix.feed.items.FeedItem;

/**
 * A sub-item of a media (a tagged product, a sticker...) seen at half or more since firstSeenMs;
 * its time spent is logged when it is hidden again.
 */
public final class PendingSubImpression {
    public final FeedItem media;
    public final long firstSeenMs;
    public final String subItemId;

    public PendingSubImpression(FeedItem media, long firstSeenMs, String subItemId) {
        this.media = media;
        this.firstSeenMs = firstSeenMs;
        this.subItemId = subItemId;
    }
}
