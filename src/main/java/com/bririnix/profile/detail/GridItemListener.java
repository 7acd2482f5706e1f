package com.bririnix.profile.detail;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;

/**
 * The filter of the photos-of-you grid: it keeps the media that the default visibility filter
 * shows.
 */
final class GridItemListener implements MediaFilter {
    final PhotosOfYouFragment fragment;

    GridItemListener(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean accept(Object media) {
        return MediaFilter.defaultFilter.isVisible((FeedItem) media);
    }
}
