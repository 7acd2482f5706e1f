/*
 * Drives loading of the main feed. The first load either schedules a task taken from
 * PrefetchManager or builds a cold-start request; later loads come from scrolling, loadMore,
 * loadNextPage or fetch. New requests gather seen-state ids and media infos from SeenStateManager,
 * are built by FeedRequestFactory and are started through the prefetch loader in feedController,
 * whose state and cachedUrl answer the status methods. createFetchCallback pairs each request with
 * a FeedLoadCallback that carries a FeedRequest description.
 */
package com.bririnix.mainfeed.feedloader;

import android.content.Context;
import android.widget.AbsListView;

import com.bririnix.feed.api.response.FeedResponse;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.LoadState;
import com.bririnix.feed.prefetch.FeedRequestCallback;
import com.bririnix.feed.scroll.FeedScrollListener;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.seenstate.SeenStateManager;
import com.bririnix.feed.seenstate.SeenStateMediaInfo;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.mainfeed.fetch.FeedRequestFactory;
import com.bririnix.mainfeed.fetch.FetchReason;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.net.http.ApiTask;
import com.dalnera.common.net.http.ScheduledRequest;
import com.dalnera.common.time.RealClock;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.util.FeedCache;
import com.dalnera.util.startup.prefetch.PrefetchManager;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads the main feed from the API: triggers fetches on scroll and notifies the registered
 * request observers.
 */
public final class FeedLoader extends ViewModelBase
        implements AbsListView.OnScrollListener, FeedScrollListener, LoadMoreController {

    public final UserSession userSession;
    /**
     * Not set by the constructor. getLatestStoryId, hasMoreItems and hasItems dereference it
     * without a null check, so it must be assigned before the first load or any of those calls.
     */
    MainFeedAdapter feedModel;
    /**
     * True if pagination fetches are made.
     */
    private boolean paginationEnabled = true;
    private final Context context;
    private final android.support.v4.app.LoaderManager fragmentManager;
    private com.bririnix.feed.prefetch.FeedLoader feedController;
    private FeedCache feedCache;
    private AnalyticsSession analyticsSession;
    private ScrollLoadTrigger scrollListener;

    public final MainFeedFragment fetchCallback;
    /**
     * A LinkedHashSet keeps insertion order, so iteration follows the order of the constructor's
     * adds, and adding an instance that is already present changes nothing.
     */
    public final Set<FeedRequestObserver> listeners = new LinkedHashSet<>();
    public final FeedRequestObserver defaultListener = new CompositeListener(this);

    private final int pageSize;
    public Long latestId;

    public final ScrollTrackingListener performanceTracer;

    public FeedLoader(
            Context context,
            UserSession userSession,
            android.support.v4.app.LoaderManager fragmentManager,
            AnalyticsSession analyticsSession,
            MainFeedFragment fetchCallback,
            ScrollTrackingListener performanceTracer) {
        this.context = context;
        this.userSession = userSession;

        this.fragmentManager = fragmentManager;
        pageSize = 4;

        // This controller's state and cachedUrl back isLoading, isFailed, hasPendingRefresh and
        // the URL passed into tail-load requests.
        this.feedController = new com.bririnix.feed.prefetch.FeedLoader(this.context,
                this.userSession.userId, this.fragmentManager);
        // The trigger is given pageSize, which is 4 and has no other use here, plus this loader as
        // its LoadMoreController; onScroll and onScrollStateChanged forward to it.
        this.scrollListener = new ScrollLoadTrigger(ScrollDirection.DOWN, pageSize, this);

        this.analyticsSession = analyticsSession;

        this.fetchCallback = fetchCallback;

        this.listeners.add(new StartupPerformanceListener());

        this.listeners.add(new FeedAnalyticsListener(
                this.analyticsSession, new RealClock(), this.fetchCallback));

        this.performanceTracer = performanceTracer;
        this.listeners.add(new FeedMarkerListener(PerfLoggerHolder.instance));
    }

    /** The creation of its fragment starts the first load. */
    @Override
    public final void onCreate() {
        startInitialLoad();
    }

    @Override
    public final void startInitialLoad() {
        // A prefetched task takes priority over building a new request. If the controller is
        // already LOADING, the task is not scheduled and this call starts nothing else.
        ApiTask cachedResponse = PrefetchManager.getInstance(
                this.userSession).takeFeedFetch();

        if (cachedResponse != null) {
            SeenStateManager seenStates = SeenStateManager.getInstance(userSession);
            String seenIds = seenStates.getSeenIdsString();
            boolean seenStateActive = seenStates.isLoaded();

            // In this branch the seen-state manager is not started, and unseenIds reaches the
            // callback as null.
            FeedLoadListener<FeedResponse> callback = createFetchCallback(true, FetchReason.COLD_START,
                    seenIds, null, seenStateActive);
            com.bririnix.feed.prefetch.FeedLoader fetcher = this.feedController;
            // the prefetched request is only scheduled when no fetch is running
            if (fetcher.state != LoadState.LOADING) {
                FeedRequestCallback fetcherCallback = new FeedRequestCallback<>(fetcher, callback);
                ScheduledRequest scheduledRequest = new ScheduledRequest<>(cachedResponse, fetcherCallback);
                fetcher.scheduler.schedule(scheduledRequest);
            }
        } else {
            SeenStateManager seenStates = SeenStateManager.getInstance(userSession);
            // The manager is started only on this path, before any ids are read from it.
            seenStates.start();
            String seenIds = seenStates.getSeenIdsString();
            String unseenIds = seenStates.getUnseenIdsString();
            String mediaInfos = seenStates.getMediaInfosJson();
            boolean seenStateActive = seenStates.isLoaded();

            ApiRequest request = FeedRequestFactory.createColdStartRequest(
                    this.context, getFeedCache(), this.getLatestStoryId(), seenIds, unseenIds,
                    mediaInfos, FetchReason.COLD_START, seenStateActive, this.analyticsSession,
                    this.userSession);
            FeedLoadListener<FeedResponse> callback = createFetchCallback(true, FetchReason.COLD_START,
                    seenIds, unseenIds, seenStateActive);
            this.feedController.loadOnce(request, callback);
        }
    }

    /**
     * Clears the dirty flag of every stored media info when serialization is enabled. This happens
     * while the request is being built, before any response arrives. The returned callback keeps
     * clearOnSuccess, the seen ids and the seen-state flag.
     */
    private FeedLoadListener<FeedResponse> createFetchCallback(
            boolean clearOnSuccess, FetchReason reason, String seenIds, String unseenIds,
            boolean seenStateActive) {
        FeedRequest info = new FeedRequest(reason, seenIds, unseenIds);
        SeenStateManager seenStates = SeenStateManager.getInstance(this.userSession);
        if (seenStates.serializeEnabled) {
            Iterator<SeenStateMediaInfo> iterator = seenStates.store.getMediaInfos().iterator();
            while (iterator.hasNext()) {
                iterator.next().dirty = false;
            }
        }
        return new FeedLoadCallback(this, info, clearOnSuccess, seenIds, seenStateActive);
    }

    /**
     * Created on first use and reused by every later request.
     */
    private FeedCache getFeedCache() {
        if (this.feedCache == null) {
            this.feedCache = new FeedCache(this.context);
        }

        return this.feedCache;
    }

    /**
     * Fetches a page of the feed.
     *
     * @param reason the event that caused the feed to be fetched
     */
    final void fetchFeed(
            boolean clearOnSuccess, FetchReason reason,
            final Map<String, String> extraArgs) {
        SeenStateManager ssMngr = SeenStateManager.getInstance(this.userSession);

        // seen ids are left out on tail loads when the experiment is on
        String seenIds = clearOnSuccess
                || !(AccessExperiments.mainFeedSeenStateDontSendInfoOnTailLoadEnabled.get())
                ? ssMngr.getSeenIdsString()
                : null;

        // unseen ids are only sent when the feed is cleared
        String unseenIds = clearOnSuccess ? ssMngr.getUnseenIdsString() : null;

        // media infos are always sent
        String mediaInfos = ssMngr.getMediaInfosJson();

        boolean seenStateActive = ssMngr.isLoaded();

        // Tail loads pass the controller's cachedUrl; refreshes pass null in its place. The flag
        // after reason is true only for PULL_TO_REFRESH. For example, loadNextPage gives
        // fetchFeed(false, PAGINATION, null): seen ids are sent only while the experiment is off,
        // unseen ids are null, cachedUrl is passed and the pull flag is false.
        ApiRequest request = FeedRequestFactory.createRequest(
                this.context, this.getFeedCache(), clearOnSuccess ? null : this.feedController.cachedUrl,
                this.getLatestStoryId(), seenIds, unseenIds, mediaInfos, reason,
                (reason == FetchReason.PULL_TO_REFRESH), clearOnSuccess, seenStateActive, this.analyticsSession,
                "feed/timeline/", this.userSession, extraArgs);
        FeedLoadListener<FeedResponse> callback = createFetchCallback(
                clearOnSuccess, reason, seenIds, unseenIds, seenStateActive);
        this.feedController.loadOnce(request, callback);
    }

    @Override
    public final boolean isLoading() {
        return this.feedController.state == LoadState.LOADING;
    }

    @Override
    public final void loadNextPage() {
        MainFeedFragment.pendingRefresh = false;
        this.fetchFeed(false, FetchReason.PAGINATION, null);
    }

    @Override
    public final boolean hasMoreItems() {
        // Traced by case: an empty feed gives false; a non-empty feed that is not loading gives
        // true; while loading, the result is true only if feedItems already holds items.
        return !this.feedModel.isEmptyFeed() && (!isLoading() ||
                !this.feedModel.feedItems.items.isEmpty());
    }

    @Override
    public final boolean hasItems() {
        return !this.feedModel.feedItems.items.isEmpty();
    }

    @Override
    public final boolean hasPendingRefresh() {
        // True whenever the controller holds a cachedUrl, the same value fetchFeed sends with tail
        // loads.
        return this.feedController.cachedUrl != null;
    }

    @Override
    public final boolean isFailed() {
        return this.feedController.state == LoadState.FAILED;
    }

    /**
     * Returns the id of the top feed item, or the one stored in the preferences if there is none.
     */
    private String getLatestStoryId() {
        // The top item id may be null. The stored preference is then used, and null is returned if
        // neither value exists.
        String topId = this.feedModel.getTopItemId();

        if (topId == null) {
            // fall back to the value stored in the shared preferences
            topId = AnalyticsPrefs.getInstance(this.userSession).prefs
                    .getString("main_feed_latest_story_id", null);
        }

        return topId;
    }

    // scroll listeners
    @Override
    public final void onScroll(
            AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void loadMore() {
        // Calls made while the controller is not ready are ignored. With pagination disabled, the
        // fragment receives onFetchFailed with a new Throwable, so it takes its failure path
        // without any request being sent.
        if (this.feedController.isReady()) {
            if (this.paginationEnabled) {
                this.fetchFeed(false, FetchReason.PAGINATION, null);
            } else {
                // Simulate a request failure instead of loading.
                BackgroundExecutor.checkThread();
                MainFeedFragment fragment = this.fetchCallback;
                Throwable cause = new Throwable();
                fragment.onFetchFailed(new ApiError<FeedResponse>(cause));
            }
        }
    }

    /** The names the feed screen uses for fetchFeed, isLoading, hasItems and isFailed. */
    public final void fetch(boolean clearOnSuccess, FetchReason reason, Map<String, String> extraArgs) {
        fetchFeed(clearOnSuccess, reason, extraArgs);
    }

    public final boolean isFetching() {
        return isLoading();
    }

    public final boolean hasCachedFeed() {
        return hasItems();
    }

    public final boolean hasFailed() {
        return isFailed();
    }
}
