package com.bririnix.feed.prefetch;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.util.DisplayUtil;

/**
 * The image key of a batch of items prefetched for a full-width feed (the explore feed's videos):
 * each item's image at the screen's width.
 */
public final class BatchPrefetchListener implements ItemKeyProvider {
    private final MediaPrefetcher prefetcher;

    public BatchPrefetchListener(MediaPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    @Override
    public String buildKey(FeedItem feedItem) {
        return feedItem.getImageUrl(DisplayUtil.getScreenWidth(this.prefetcher.context));
    }
}
