/*
 * Prefetches images and videos for a batch of explore items before they are shown. onItemsLoaded
 * and onItemsChanged both pass straight to dispatchItems, which walks the list once. Channel items
 * have their cover image requested through BitmapLoader, and media items go to the one
 * MediaPrefetcher made in the constructor. Video prefetch draws on a per-call budget of one, which
 * is open only when the last argument is true and VideoPrefetchPolicy allows it, so the earliest
 * video in the list takes it.
 */
package com.bririnix.explore.feedbinding;

import android.content.Context;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.video.VideoPrefetchPolicy;

import java.util.List;

public final class ExploreItemDispatcher {
    private final Context context;
    private final AnalyticsSession analytics;
    /**
     * Built once in the constructor from the same context, analytics and session, and reused for
     * every MEDIA item of every batch.
     */
    private final MediaPrefetcher mediaPresenter;
    private final UserSession userSession;

    public ExploreItemDispatcher(Context context, AnalyticsSession analytics, UserSession userSession) {
        this.context = context;
        this.analytics = analytics;
        this.mediaPresenter = new MediaPrefetcher(context, analytics, userSession);
        this.userSession = userSession;
    }

    public final void dispatchItems(int start, List<ExploreItem> items, boolean listEnd) {
        // At most one video in the batch gets its video prefetched
        int remainingVideos = listEnd && VideoPrefetchPolicy.canPrefetch(context) ? 1 : 0;
        // Example: with the budget at 1, a list of photo, channel video, media video gives the
        // channel its video request and passes false for the last media video; items of any other
        // type are skipped and leave the budget untouched.
        for (ExploreItem item : items) {
            boolean shouldPrefetchVideo;
            switch (item.type) {
                case CHANNEL:
                    FeedItem channelItem = ((Channel) item.payload).media;
                    ImageRequest request = BitmapLoader.instance.newRequest(channelItem.getImageInfo(context).url);
                    request.prefetch = true;
                    request.moduleName = this.analytics.getModuleName();
                    // The cover image is requested for every channel item, video or not; only the
                    // video request below depends on the budget.
                    request.submit();
                    if (channelItem.mediaType == MediaType.VIDEO && remainingVideos > 0) {
                        remainingVideos--;
                        VideoPlaybackRequest videoRequest = new VideoPlaybackRequest(channelItem.getVideoSource());
                        videoRequest.moduleName = this.analytics.getModuleName();
                        VideoAnalytics.enqueue(videoRequest, this.userSession);
                    }
                    break;
                case MEDIA:
                    FeedItem feedItem = (FeedItem) item.payload;
                    MediaPrefetcher mediaPrefetcher = this.mediaPresenter;
                    if (feedItem.mediaType == MediaType.VIDEO) {
                        shouldPrefetchVideo = true;
                    } else {
                        shouldPrefetchVideo = false;
                    }
                    if (shouldPrefetchVideo && remainingVideos > 0) {
                        remainingVideos--;
                        shouldPrefetchVideo = true;
                    } else {
                        shouldPrefetchVideo = false;
                    }
                    // start is passed through unchanged, and the flag is true only for a video
                    // that took the budget.
                    mediaPrefetcher.prefetchItem(start, feedItem, shouldPrefetchVideo);
                    break;
                default:
                    break;
            }
        }
    }

    /** A page of items came in for the feed mode: they are prefetched as one batch. */
    public final void onItemsLoaded(int feedMode, List<ExploreItem> items, boolean refresh) {
        dispatchItems(feedMode, items, refresh);
    }

    /** The grid's shown items changed (its mode switched): they are prefetched as one batch. */
    public final void onItemsChanged(int feedMode, List<ExploreItem> items, boolean refresh) {
        dispatchItems(feedMode, items, refresh);
    }

}
