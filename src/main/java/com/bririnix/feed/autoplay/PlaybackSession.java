package com.bririnix.feed.autoplay;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * One video started by the feed's {@link VideoPlayerController}: the row that shows it, the media
 * that plays (a carousel child or linked media stands for its row's item) and its sound and
 * caption choices. A new one is made on each start; the controller drops it when the video stops.
 */
public final class PlaybackSession {
    /** The row holder the video is drawn in; it moves when the media is bound to another row. */
    public FeedItemHolder holder;
    /** The view state of that row, as its holder gives it. */
    public FeedItemViewState feedItem;
    /** The row's item. */
    public final FeedItem item;
    /** The media whose video plays. */
    public final FeedItem media;
    public final int carouselIndex;
    /** The row's video mode, logged with the session's events. */
    public final int playMode;
    /** What started the video ("autoplay", "peek", a tap). */
    public final String trigger;
    public final SponsoredInfo module;
    public boolean audioEnabled;
    public boolean captionsShown;

    PlaybackSession(FeedItemHolder holder, FeedItem item, FeedItem media, int carouselIndex, int playMode, String trigger, SponsoredInfo module) {
        this.holder = holder;
        this.feedItem = holder.getFeedItem();
        this.item = item;
        this.media = media;
        this.carouselIndex = carouselIndex;
        this.playMode = playMode;
        this.trigger = trigger;
        this.module = module;
    }
}
