package com.bririnix.feed.autoplay;

import com.bririnix.feed.items.FeedItem;

/**
 * Told by the feed's video player when the video of a media stops: where it stopped (ms), which
 * carousel child played, and the video's length (ms).
 */
public interface PlaybackListener {
    void onPlaybackStopped(FeedItem media, int positionMs, int carouselIndex, int durationMs);
}
