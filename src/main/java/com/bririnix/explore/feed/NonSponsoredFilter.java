/*
 * Media filter for the topical fragment that keeps an item only when its sponsorType is 0; no ad
 * detector check runs here.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;

final class NonSponsoredFilter implements MediaFilter {

    final TopicalExploreFragment owner;

    NonSponsoredFilter(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean accept(Object item) {
        return ((FeedItem) item).sponsorType == 0;
    }
}
