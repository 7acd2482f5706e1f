package com.bririnix.feed.prefetch;

import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.util.DisplayUtil;

/**
 * The image that a view mode shows of an item, as the loader's key: the feed shows the image at
 * the screen's width, the grid at a third of it.
 */
public final class ViewModeKeyProvider implements ItemKeyProvider {
    private final MediaPrefetcher prefetcher;
    private final int viewMode;

    public ViewModeKeyProvider(MediaPrefetcher prefetcher, int viewMode) {
        this.prefetcher = prefetcher;
        this.viewMode = viewMode;
    }

    @Override
    public String buildKey(FeedItem feedItem) {
        int width = DisplayUtil.getScreenWidth(this.prefetcher.context);
        return feedItem.getImageUrl(this.viewMode == FeedConfig.FEED ? width : width / 3);
    }
}
