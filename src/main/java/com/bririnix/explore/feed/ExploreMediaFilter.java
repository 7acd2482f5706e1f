/*
 * Decides which feed items the explore grid keeps: sponsored items are always dropped, and outside
 * EXPLORE feed mode items the ad detector flags are dropped too.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;

final class ExploreMediaFilter implements MediaFilter {

    final ExploreGridFragment owner;

    ExploreMediaFilter(ExploreGridFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean accept(Object item) {
        FeedItem feedItem = (FeedItem) item;
        // In EXPLORE mode only sponsorType is checked and the ad detector is not consulted.
        if (owner.gridAdapter.feedMode == FeedConfig.EXPLORE) {
            if (feedItem.sponsorType != 0) {
                return false;
            }
            return true;
        } else if (feedItem.sponsorType != 0 || AdDetector.getInstance().isAd(feedItem)) {
            return false;
        } else {
            return true;
        }
    }
}
