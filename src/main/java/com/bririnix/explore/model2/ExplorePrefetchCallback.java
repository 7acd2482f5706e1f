/*
 * Background prefetch callback for the explore feed: it has no delay, is marked as a prefetch, and
 * its pages are not cached. For each item in a page, it warms the image cache for media items and
 * channel cover items, and it also tracks a prefetch playback for channel covers that are videos.
 * onComplete reports to the shared PrefetchBatchTracker, when one was given, so the batch can
 * finish.
 */
package com.bririnix.explore.model2;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.data.FeedLoadCallback;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.offline.PrefetchBatchTracker;

final class ExplorePrefetchCallback implements FeedLoadCallback {
    private UserSession userSession;
    private PrefetchBatchTracker batchTracker;

    ExplorePrefetchCallback(PrefetchBatchTracker batchTracker, UserSession userSession) {
        this.batchTracker = batchTracker;
        this.userSession = userSession;
    }

    @Override
    public final long getDelayMillis() {
        return 0;
    }

    @Override
    public final boolean isPrefetch() {
        return true;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final void onComplete() {
        // A null tracker is tolerated, so the callback can run outside a batch.
        if (this.batchTracker != null) {
            this.batchTracker.onTaskCompleted();
        }
    }

    @Override
    public final boolean hasResults(ActivityFeedResponse activityFeedResponse) {
        ExploreItemsPage exploreItemsPage = (ExploreItemsPage) activityFeedResponse;
        return exploreItemsPage.items != null && exploreItemsPage.items.size() > 0;
    }

    @Override
    public final void handleResponse(ActivityFeedResponse activityFeedResponse) {
        // Every item is handled, with no cap like the foreground callback's 12.
        for (ExploreItem exploreItem : ((ExploreItemsPage) activityFeedResponse).items) {
            if (exploreItem.type == GridItemType.MEDIA) {
                // Media items get both a tagged prefetch request and a direct load of the same
                // URL.
                ImageRequest requestBuilder = BitmapLoader.instance.request(((FeedItem) exploreItem.payload).getImageInfo().url);
                requestBuilder.tag = "explore_popular_background_prefetch";
                requestBuilder.prefetch = true;
                requestBuilder.submit();
                BitmapLoader.instance.load(((FeedItem) exploreItem.payload).getImageInfo().url, true, false);
            } else if (exploreItem.type == GridItemType.CHANNEL) {
                FeedItem media = ((Channel) exploreItem.payload).media;
                ImageRequest requestBuilder = BitmapLoader.instance.request(media.getThumbnail(AppContextHolder.context).url);
                requestBuilder.tag = "explore_popular_background_prefetch";
                requestBuilder.prefetch = true;
                requestBuilder.submit();
                boolean isVideo = media.mediaType == MediaType.VIDEO;
                // Only a video cover gets a playback tracked. Other item types are skipped.
                if (isVideo) {
                    VideoAnalytics.track(media.getVideoRequest(media.videoSource), this.userSession, "explore_popular_background_prefetch");
                }
            }
        }
    }

    @Override
    public final ApiRequest<ExploreItemsPage> createRequest(UserSession session, String maxId) {
        // Same request as the foreground callback except that the fourth argument is false.
        return FollowedByTextCache.fetch(session, maxId, true, false, null, null);
    }
}
