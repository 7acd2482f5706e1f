/*
 * Holds the per-playback context that AudioVideoCoordinator sets as the player's item and then
 * reads back from every player callback.
 */
package com.bririnix.explore.viewer;

import com.bririnix.explore.viewer2.ImmersiveViewer;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.metadata.FeedItemMetadata;

public final class PlaybackItem
{
    final FeedItemMetadata metadata;

    public final FeedItem feedItem;

    final int position;

    final SponsoredInfo sponsoredInfo;

    boolean cached;

    /**
     * Set before a stop or on an error; onStopped reports it as the stop reason.
     */
    public String stopReason;

    /**
     * The viewer showing this item. It may be null, which the coordinator's null checks allow for.
     */
    public ImmersiveViewer viewer;

    public PlaybackItem(FeedItemMetadata metaData, FeedItem feedItem, int position, SponsoredInfo sponsoredInfo)
    {
        this.metadata = metaData;
        this.feedItem = feedItem;
        this.position = position;
        this.sponsoredInfo = sponsoredInfo;
    }
}
