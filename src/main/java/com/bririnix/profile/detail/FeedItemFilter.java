/*
 * Decides which feed items a profile list keeps: accept rejects videos, items the LikeStore for
 * the fragment's session reports as not visible, and ads, and accepts everything else.
 */
package com.bririnix.profile.detail;

import com.dalnera.model.mediatype.MediaType;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.store.LikeStore;

final class FeedItemFilter implements MediaFilter {

    // class fields
    final ProfileFragment fragment;

    // constructor
    FeedItemFilter(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean accept(Object postItem) {
        // Assumes every item passed in is a FeedItem; anything else throws ClassCastException.
        FeedItem item = (FeedItem) postItem;

        // filter out items of type 2, items the store rejects and ads
        if ((item.mediaType == MediaType.VIDEO || !LikeStore.getInstance(this.fragment.userSession).isVisible(item) || AdDetector.getInstance().isAd(item))) {
            return false;
        }

        return true;
    }
}
