/*
 * Deferred start of a video. When run, it installs a new PendingItem for the media as the
 * coordinator's current item, attaches the overlay holder, records the pending position and has
 * the coordinator's player play the item's video into the holder's container.
 */
package com.bririnix.explore.viewer;

import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.video.player.playback.VideoPlayer;

final class SponsoredLoadRunnable implements Runnable {
    final VideoCoordinator coordinator;
    final FeedItem feedItem;
    final ChannelOverlayHolder holder;
    final FeedItemMetadata metadata;
    final int position;
    final SponsoredInfo sponsoredInfo;

    SponsoredLoadRunnable(VideoCoordinator videoCoordinator, FeedItemMetadata feedItemMetadata, FeedItem feedItem, int position, SponsoredInfo sponsoredInfo, ChannelOverlayHolder channelOverlayHolder) {
        this.coordinator = videoCoordinator;
        this.metadata = feedItemMetadata;
        this.feedItem = feedItem;
        this.position = position;
        this.sponsoredInfo = sponsoredInfo;
        this.holder = channelOverlayHolder;
    }

    @Override
    public final void run() {
        // The PendingItem stores FeedAnalytics.wrap(sponsoredInfo), while the play call below uses
        // the original sponsoredInfo's module name.
        this.coordinator.currentItem = new PendingItem(this.metadata, this.feedItem, this.position, FeedAnalytics.wrap(this.sponsoredInfo));
        // Must be set before play, which reads the holder's container through currentItem.
        this.coordinator.currentItem.holder = this.holder;
        this.coordinator.pendingPosition = this.position;
        // holder and sponsoredInfo must be non-null, since both are dereferenced here.
        this.coordinator.player.play(this.feedItem.videoUrl, this.feedItem.getVideoSource(this.feedItem.videoVersions), false, this.coordinator.currentItem.holder.container, this.coordinator.currentItem, 0, null, this.sponsoredInfo.getModuleName());
    }
}
