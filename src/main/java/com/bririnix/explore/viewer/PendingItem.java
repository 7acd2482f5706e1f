package com.bririnix.explore.viewer;

import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

/**
 * State for the video being loaded. holder is assigned after construction; ready starts false and
 * moduleName starts null.
 */
public final class PendingItem {
    ChannelOverlayHolder holder;
    public final FeedItem feedItem;
    final FeedItemMetadata metadata;
    String moduleName;
    final int position;
    boolean ready;
    final SponsoredInfo sponsoredInfo;

    PendingItem(FeedItemMetadata feedItemMetadata, FeedItem feedItem, int position, SponsoredInfo sponsoredInfo) {
        this.metadata = feedItemMetadata;
        this.feedItem = feedItem;
        this.position = position;
        this.sponsoredInfo = sponsoredInfo;
    }
}
