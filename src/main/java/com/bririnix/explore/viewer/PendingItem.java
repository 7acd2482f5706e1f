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
    /** Why the video stopped ("error", "fragment_paused", ...), logged when it stops. */
    String stopReason;
    /** Whether the video played from the cache, logged when it starts. */
    boolean cached;

    PendingItem(FeedItemMetadata feedItemMetadata, FeedItem feedItem, int position, SponsoredInfo sponsoredInfo) {
        this.metadata = feedItemMetadata;
        this.feedItem = feedItem;
        this.position = position;
        this.sponsoredInfo = sponsoredInfo;
    }
}
