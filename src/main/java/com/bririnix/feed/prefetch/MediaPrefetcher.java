/*
 * Fetches feed media ahead of display: image requests for items and their first children, and
 * video playback for feed videos the policy allows. enqueuePrefetch puts the work into
 * pendingTasks, and runPendingTasks then runs it, sorting the queue by priority unless the holdout
 * group is control, and clears the queue afterwards. prefetchItem and prefetchItems feed this path
 * directly; onScroll feeds it for rows just below the screen when the scroll-prefetching
 * constructor and withAdapter are used.
 */
package com.bririnix.feed.prefetch;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.mainfeed.feedloader.MainFeedSource;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.experiments.QuickExperimentHoldouts;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.video.VideoPrefetchPolicy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MediaPrefetcher extends ViewModelBase implements AbsListView.OnScrollListener {
    public final AnalyticsSession analyticsModule;
    public final boolean allowVideo;
    public final Context context;
    /**
     * Queue filled by enqueuePrefetch and emptied by runPendingTasks; anything enqueued without a
     * later runPendingTasks call stays queued.
     */
    public final List<PrioritizedTask> pendingTasks;
    /** A video of the feed has been fetched ahead already (a refresh fetches videos once). */
    public boolean hasPrefetchedVideos;
    /**
     * Holds the main image request of each enqueued item; child requests are not added.
     */
    final Set<ImageRequest> pendingRequests;
    /**
     * Requests hold this listener only weakly, so this field keeps it reachable.
     */
    private final ImageLoadListener prefetchListener;
    private final UserSession userSession;
    MainFeedSource mainFeedSource;

    public MediaPrefetcher(Context context, AnalyticsSession analyticsSession, UserSession userSession) {
        this(context, analyticsSession, userSession, null, false);
    }

    public MediaPrefetcher(Context context, AnalyticsSession analyticsCommon, UserSession userSession, MainFeedSource mainFeedSource, boolean allowVideo) {
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();
        this.pendingRequests = new HashSet<>();
        this.prefetchListener = new PrefetchListener(this);
        this.analyticsModule = analyticsCommon;
        this.userSession = userSession;
        this.mainFeedSource = mainFeedSource;
        this.allowVideo = allowVideo;
        this.pendingTasks = new ArrayList<>();
    }

    /** The main feed's caption cache; its captions are built ahead for the rows fetched on scroll. */
    private TextLayoutCache textCache;
    private boolean prefetchOnScroll;
    private int prefetchItemCount;
    private Adapter adapter;

    /**
     * The main feed's prefetcher: besides the fetched pages, it fetches the media (and builds the
     * captions) of the next prefetchItemCount rows below the screen as the list scrolls, when
     * prefetchOnScroll is set.
     */
    public MediaPrefetcher(Context context, AnalyticsSession analyticsSession, TextLayoutCache textCache,
                           boolean prefetchOnScroll, int prefetchItemCount) {
        // Scroll prefetching always passes allowVideo as true and takes the session from the
        // caption cache.
        this(context, analyticsSession, textCache.userSession, null, true);
        this.textCache = textCache;
        this.prefetchOnScroll = prefetchOnScroll;
        this.prefetchItemCount = prefetchItemCount;
    }

    /** The adapter whose rows are fetched ahead on scroll. */
    public MediaPrefetcher withAdapter(Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is fetched unless scroll prefetching is on, an adapter is set and some row is
        // visible.
        if (!this.prefetchOnScroll || this.adapter == null || visibleItemCount == 0) {
            return;
        }
        // Covers the prefetchItemCount positions after the last visible one, capped at the
        // adapter's count: first 5, visible 4 and count 3 give positions 9 to 11; with 10 rows
        // only position 9 is covered.
        int end = Math.min(firstVisibleItem + visibleItemCount + this.prefetchItemCount, this.adapter.getCount());
        for (int position = firstVisibleItem + visibleItemCount; position < end; position++) {
            Object item = this.adapter.getItem(position);
            if (item instanceof FeedItem && ((FeedItem) item).isPrefetchable()) {
                // Each item runs the queue at once, so tasks are sorted per item, not across the
                // scrolled range.
                prefetchItem(FeedConfig.FEED, (FeedItem) item, this.allowVideo && VideoPrefetchPolicy.canPrefetch(this.context));
                if (this.textCache != null) {
                    // The result is discarded; the call only serves to build the caption ahead.
                    this.textCache.getCaption((FeedItem) item);
                }
            }
        }
    }

    /**
     * Sort order is horizontal, then vertical: enqueuePrefetch passes the item index as vertical
     * and the child index as horizontal.
     */
    public static PrioritizedTask createTask(ImageRequest request, int vertical, int horizontal) {
        RequestRunnable runnable = new RequestRunnable(request);
        return new PrioritizedTask(runnable, vertical, horizontal);
    }

    public final void prefetchItem(int viewMode, FeedItem feedItem, boolean allowVideo) {
        // Enqueues at index 0 and runs the queue immediately, so the item's tasks are run before
        // this returns.
        enqueuePrefetch(this, viewMode, feedItem, 0, allowVideo, false, new ViewModeKeyProvider(this, viewMode));
        runPendingTasks(this);
    }

    public final void prefetchItems(int viewMode, List<FeedItem> feedItems, boolean allowVideo) {
        int remainingVideos;
        boolean prefetchVideo;
        // The video budget is one per batch, and zero when the caller or the device policy forbids
        // video.
        if (!allowVideo || !VideoPrefetchPolicy.canPrefetch(this.context)) {
            remainingVideos = 0;
        } else {
            remainingVideos = 1;
        }
        for (int i = 0; i < feedItems.size(); i++) {
            FeedItem feedItem = feedItems.get(i);
            // Skipped items keep their list index i, so priorities follow the positions in
            // feedItems.
            if (feedItem.isPrefetchable()) {
                // only the first video of the batch gets its video prefetched
                int upcomingVideos = remainingVideos;
                prefetchVideo = false;
                if (feedItem.mediaType == MediaType.VIDEO) {
                    remainingVideos--;
                    if (upcomingVideos > 0) {
                        prefetchVideo = true;
                    } else {
                        // Restores the budget to its earlier value, so it never drops below zero:
                        // with a budget of 1, the first video takes it to 0 and later videos leave
                        // it at 0.
                        remainingVideos = upcomingVideos;
                    }
                }
                enqueuePrefetch(this, viewMode, feedItem, i, prefetchVideo, false, new ViewModeKeyProvider(this, viewMode));
            }
        }
        runPendingTasks(this);
    }

    public static void runPendingTasks(MediaPrefetcher prefetcher) {
        if (!"control".equals(QuickExperimentHoldouts.utilizationHoldout.getGroup())) {
            // Sorting orders tasks by child index, then item index, and the sort is stable for
            // ties: for items 0 and 1, each with two children, the order is item 0 and its first
            // child, then item 1 and its first child, then both second children. Without sorting,
            // tasks run in the order they were enqueued.
            Collections.sort(prefetcher.pendingTasks);
        }
        for (PrioritizedTask task : prefetcher.pendingTasks) {
            task.run();
        }
        prefetcher.pendingTasks.clear();
    }

    /** The same as enqueuePrefetch. */
    public static void prefetchMedia(MediaPrefetcher prefetcher, int viewMode, FeedItem feedItem, int horizontal, boolean allowVideo, boolean checkExisting, ItemKeyProvider keyProvider) {
        enqueuePrefetch(prefetcher, viewMode, feedItem, horizontal, allowVideo, checkExisting, keyProvider);
    }

    /** The same as runPendingTasks. */
    public static void runQueuedPrefetches(MediaPrefetcher prefetcher) {
        runPendingTasks(prefetcher);
    }

    public static void enqueuePrefetch(MediaPrefetcher prefetcher, int viewMode, FeedItem feedItem, int horizontal, boolean allowVideo, boolean checkExisting, ItemKeyProvider keyProvider) {
        int i = 0;
        ImageLoadListener listener;
        ImageRequest buildRequest;
        // The item's own image is requested for any non-video item, and for a video only in FEED
        // mode with checkExisting false.
        if (feedItem.mediaType != MediaType.VIDEO || (viewMode == FeedConfig.FEED && !checkExisting)) {
            buildRequest = BitmapLoader.instance.requestBuilder(keyProvider.buildKey(feedItem));
            buildRequest.moduleName = prefetcher.analyticsModule.getModuleName();
            buildRequest.prefetch = true;
            if (viewMode == FeedConfig.FEED) {
                buildRequest.thumbnailUrl = feedItem.thumbnailUrl;
            }
            listener = prefetcher.prefetchListener;
            buildRequest.listener = new WeakReference<>(listener);
            ImageRequest request = new ImageRequest(buildRequest);
            prefetcher.pendingRequests.add(request);
            prefetcher.pendingTasks.add(createTask(request, horizontal, 0));
        }
        int i2;
        if (feedItem.getChildCount() > 0) {
            if (viewMode == FeedConfig.FEED) {
                // Only FEED mode queues children, and it always takes children 0 and 1; these
                // requests get no listener and are not tracked in pendingRequests.
                for (i2 = 0; i2 < 2; i2++) {
                    FeedItem album = feedItem.getChild(i2);
                    buildRequest = BitmapLoader.instance.requestBuilder(keyProvider.buildKey(album));
                    buildRequest.prefetch = true;
                    buildRequest.thumbnailUrl = album.thumbnailUrl;
                    buildRequest.moduleName = prefetcher.analyticsModule.getModuleName();
                    ImageRequest childRequest = new ImageRequest(buildRequest);
                    prefetcher.pendingTasks.add(createTask(childRequest, horizontal, i2));
                }
            }
        }
        if (feedItem.mediaType == MediaType.VIDEO) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        // Video playback is prefetched only for a VIDEO item in FEED mode, when allowVideo is set
        // and the device policy allows it at this moment.
        if (i2 != 0 && viewMode == FeedConfig.FEED) {
            if (allowVideo) {
                Context context = prefetcher.context;
                if (VideoPrefetchPolicy.canPrefetch(context)) {
                    i = 1;
                }
            }
            if (i != 0) {
                VideoPlaybackRequest playbackRequest = new VideoPlaybackRequest(feedItem.getVideoUri());
                playbackRequest.moduleName = prefetcher.analyticsModule.getModuleName();
                // Passes a request for the video URI, tagged with the module name, to
                // VideoAnalytics.startPlayback together with the session.
                VideoAnalytics.startPlayback(playbackRequest, prefetcher.userSession);
                prefetcher.hasPrefetchedVideos = true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (Object request : this.pendingRequests) {
        }
    }
}
