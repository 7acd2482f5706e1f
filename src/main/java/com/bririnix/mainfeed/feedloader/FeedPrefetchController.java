package com.bririnix.mainfeed.feedloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;

import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.video.VideoPrefetchPolicy;

/**
 * Fetches ahead the media of the rows just below the screen once the home feed has rested for a
 * moment (the launcher config gives how many rows, whether with their videos, and how long a
 * rest). A new scroll cancels a pending fetch; leaving the feed cancels it too.
 */
final class FeedPrefetchController implements AbsListView.OnScrollListener, LifecycleListener {
    private final MainFeedAdapter adapter;
    private final ScrollSource feed;
    private final Context context;
    private final AnalyticsSession analyticsSession;
    private final MediaPrefetcher prefetcher;
    private final int prefetchCount;
    private final boolean prefetchVideos;
    private final long delayMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextPosition = -1;

    private final Runnable prefetchRunnable = new Runnable() {
        @Override
        public void run() {
            prefetchBelow();
        }
    };

    FeedPrefetchController(MainFeedAdapter adapter, ScrollSource feed, Context context, UserSession userSession,
                           AnalyticsSession analyticsSession, MediaPrefetcher prefetcher, int prefetchCount,
                           boolean prefetchVideos, long delayMs) {
        this.adapter = adapter;
        this.feed = feed;
        this.context = context;
        this.analyticsSession = analyticsSession;
        this.prefetcher = prefetcher;
        this.prefetchCount = prefetchCount;
        this.prefetchVideos = prefetchVideos;
        this.delayMs = delayMs;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.handler.removeCallbacks(this.prefetchRunnable);
        if (scrollState == SCROLL_STATE_IDLE) {
            this.handler.postDelayed(this.prefetchRunnable, this.delayMs);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.nextPosition = firstVisibleItem + visibleItemCount;
    }

    /** Fetches the media of the next prefetchCount rows below the screen. */
    void prefetchBelow() {
        // A feed no longer resumed (another screen over it) does not spend data ahead.
        if (this.nextPosition < 0 || !this.analyticsSession.resumed) {
            return;
        }
        boolean withVideo = this.prefetchVideos && VideoPrefetchPolicy.canPrefetch(this.context);
        int end = Math.min(this.nextPosition + this.prefetchCount, Math.min(this.adapter.getCount(), this.feed.getItemCount()));
        for (int position = this.nextPosition; position < end; position++) {
            Object item = this.adapter.getItem(position);
            if (item instanceof FeedItem && ((FeedItem) item).isPrefetchable()) {
                this.prefetcher.prefetchItem(FeedConfig.FEED, (FeedItem) item, withVideo);
            }
        }
    }

    @Override
    public void onPause() {
        this.handler.removeCallbacks(this.prefetchRunnable);
    }
}
