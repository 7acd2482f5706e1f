package com.bririnix.reels.impression;

import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.reels.model.CachedReel;

/**
 * Where a reel event happened in the viewer: the tray session and viewer session, the reel, its
 * place among the viewer's reels and the item shown. FeedAnalytics adds these to an event made
 * with it.
 */
public final class ReelImpressionInfo {
    public final String traySessionId;
    public final String viewerSessionId;
    public final CachedReel reel;
    public final int reelIndex;
    public final int itemPosition;

    public ReelImpressionInfo(String traySessionId, String viewerSessionId, CachedReel reel, int reelIndex, int itemPosition) {
        this.traySessionId = traySessionId;
        this.viewerSessionId = viewerSessionId;
        this.reel = reel;
        this.reelIndex = reelIndex;
        this.itemPosition = itemPosition;
    }

    public void applyTo(FeedEventBuilder builder) {
        builder.traySessionId = this.traySessionId;
        builder.viewerSessionId = this.viewerSessionId;
        builder.reelId = this.reel == null ? null : this.reel.id;
        builder.reelIndex = this.reelIndex;
        builder.reelPosition = this.itemPosition;
    }
}
