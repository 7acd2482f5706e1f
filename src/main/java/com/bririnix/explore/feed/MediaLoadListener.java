package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ImageLoadListener;

/**
 * Hands the explore grid's image loads to its screen: a shown image counts its cell as bound
 * (seen, and a video cell may start playing), a failed one as unbound.
 */
final class MediaLoadListener implements ImageLoadListener {
    private final TopicalExploreFragment fragment;

    MediaLoadListener(TopicalExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(FeedItem item, int position, int type) {
        this.fragment.onMediaBound(item, position, type);
    }

    @Override
    public void onImageFailed(FeedItem item, int position, int type) {
        this.fragment.onMediaUnbound(item, position, type);
    }
}
