/*
 * Connects one main-feed network load to the fragment, the request observer and several side
 * systems. onStart shows the loading state and starts the host's performance tracer. onResponse
 * does ad bookkeeping over the raw entries: the prefetch store, an async ad request, sponsored
 * delivery logging, canvas prefetch and the current-ad preference. onResponseProcessed updates
 * seen state; if the session is still live it rebuilds or appends to the adapter, runs first-load
 * requests, media prefetch, megaphones and surveys, then reports completion. onFailure,
 * onBackgroundFailure and onFinish report to the observer and stop the tracer, using state held on
 * the host FeedLoader.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.base.fragment.BaseListFragment;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.bririnix.ads.AdAnalytics;
import com.bririnix.ads.AdPrefetchStore;
import com.bririnix.ads.AdRefreshTracker;
import com.bririnix.ads.AdsRequestCallback;
import com.bririnix.ads.AdsRequestManager;
import com.bririnix.ads.AdsResponse;
import com.bririnix.ads.config.AdConfigStore;
import com.bririnix.android.R;
import com.bririnix.canvas.prefetch.CanvasPrefetchConfig;
import com.bririnix.canvas.prefetch.CanvasPrefetcher;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.api.BlockedMediaResponse;
import com.bririnix.feed.api.response.FeedResponse;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedMediaPosition;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.InvalidatedAdStore;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.bririnix.feed.prefetch.ViewModeKeyProvider;
import com.bririnix.feed.seenstate.MainFeedSeenStateStore;
import com.bririnix.feed.seenstate.PrefsWriteTask;
import com.bririnix.feed.seenstate.SeenStateManager;
import com.bririnix.feed.seenstate.SeenStateMediaInfo;
import com.bririnix.feed.sponsored.destination.DestinationPicker;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.mainfeed.reeltray.ReelTrayStateMachine;
import com.bririnix.megaphone.MegaphoneFactory;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.profilenotice.ProfileNoticeResponse;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.suggestion.model.SuggestionItem;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.business.ads.logging.AdInvalidationLogger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtil;
import com.dalnera.common.util.executor.NetworkExecutor;
import com.dalnera.common.util.network.NetworkUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.config.Experiments;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.model.ad.AdDestination;
import com.dalnera.model.mediatype.AdDestinationType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.util.startup.StartupManager;
import com.dalnera.util.startup.tracking.StartupTracker;
import com.dalnera.util.video.VideoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * One instance serves one request; its fields are fixed at construction and read by every
 * callback, so the same refresh and exclusion settings apply from onStart through
 * onResponseProcessed.
 */
final class FeedLoadCallback implements FeedLoadListener {
    /**
     * Supplies the observer (defaultListener), the fragment (fetchCallback), the performance
     * tracer, the user session and the latestId timestamp that the callbacks read and write.
     */
    final FeedLoader host;
    /**
     * True when this load replaces the feed rather than paging; it selects the spinner style,
     * seen-set clearing, prefetch logging, staggered binding and the survey prompt.
     */
    final boolean refresh;
    /**
     * When true, onResponseProcessed resets the seen-state manager's active store and marks it not
     * loaded before the seen and hidden sets are read.
     */
    final boolean resetPending;
    final FeedRequest request;
    /**
     * Comma-separated media ids; each one is removed from the hidden-id set in
     * onResponseProcessed. Null or empty removes nothing.
     */
    final String excludedIds;

    FeedLoadCallback(FeedLoader host, FeedRequest request, boolean refresh, String excludedIds, boolean resetPending) {
        this.host = host;
        this.request = request;
        this.refresh = refresh;
        this.excludedIds = excludedIds;
        this.resetPending = resetPending;
    }

    @Override
    public final void onStart() {
        // The observer hears of the start before any UI work, so it sees the request even if a
        // later step throws.
        this.host.defaultListener.onRequestStarted(this.request);
        MainFeedFragment hostFeedFrag = this.host.fetchCallback;
        boolean refresh = this.refresh;
        // The reel tray tracker is only told about the request while startup tracking is active,
        // so warm loads add no startup events.
        if (StartupTracker.getInstance().isTracking()) {
            ReelTrayStateMachine reelsFeedTracker = hostFeedFrag.feedTracker;
            reelsFeedTracker.tracker.logEvent(reelsFeedTracker, "FEED_REQUEST_STARTED");
        }
        hostFeedFrag.feedAdapter.refreshFeedLayout();
        if (hostFeedFrag.getListViewSafe() != null) {
            // A refresh with the cold-start spinner experiment also starts the pull-to-refresh
            // animation; every other case only sets the loading flag, which onFinish clears.
            if (refresh && AccessExperiments.spinnerInColdStartEnabled.get().booleanValue()) {
                RefreshableListView pullToRefresh = (RefreshableListView) hostFeedFrag.getListViewSafe();
                pullToRefresh.setIsLoading(true);
                pullToRefresh.startRefresh();
            } else {
                ((RefreshableListView) hostFeedFrag.getListViewSafe()).setIsLoading(true);
            }
        }
        // feedBadgingEnabled stays false until onResponseProcessed sets it after a live-session
        // response, so the first load never counts as an ad refresh.
        if (hostFeedFrag.feedBadgingEnabled && refresh) {
            AdRefreshTracker.forSession(hostFeedFrag.userSession).onFeedRefresh();
        }
        ScrollTrackingListener performanceTracer = this.host.performanceTracer;
        // Tracking is switched on and earlier events are dropped, so the event set reported in
        // onRequestCompleted holds only what was recorded during this request; onFailure, onFinish
        // and onResponseProcessed switch it off.
        performanceTracer.tracking = true;
        performanceTracer.events.clear();
    }

    @Override
    public final void onBackgroundFailure(ApiError apiError) {
        // A failure on the background side is reported as a cancellation, not through
        // onRequestFailed, and the fragment is not told.
        this.host.defaultListener.onRequestCancelled(this.request);
    }

    @Override
    public final void onResponse(ActivityFeedResponse baseResponse) {
        FeedResponse response = (FeedResponse) baseResponse;
        this.host.defaultListener.onRequestResponded(this.request);
        MainFeedFragment hostFeedFrag = this.host.fetchCallback;
        boolean isRefreshed = this.refresh;
        // Holds the first sponsored media seen in a refresh response; it stays null for paging
        // loads and for responses with no sponsored media.
        FeedItem lastPiv = null;
        if (response.items != null) {
            AdPrefetchStore prefetchStore;
            AdsRequestManager requestManager;
            // All ad prefetch bookkeeping is gated on the same flag as badging, so it only runs
            // after a first response has been processed.
            if (hostFeedFrag.feedBadgingEnabled) {
                prefetchStore = AdPrefetchStore.forSession(hostFeedFrag.userSession);
                List<FeedEntry> entries = response.items;
                AdAnalytics.lastFeedLoadTime = System.currentTimeMillis();
                // receivedItemIds is replaced, not merged: after this loop it holds exactly this
                // response's item ids, and the queued ads from the last load are discarded.
                prefetchStore.receivedItemIds.clear();
                for (FeedEntry feedItem : entries) {
                    prefetchStore.receivedItemIds.add(feedItem.itemId);
                }
                prefetchStore.adQueue.clear();
                // Ads are fetched when the config says to fetch on every load, or when fetching
                // without realtime is allowed and the realtime client is not currently receiving.
                if (AdConfigStore.forSession(hostFeedFrag.userSession).fetchAdsOnLoad || (AdConfigStore.forSession(hostFeedFrag.userSession).fetchAdsWithoutRealtime && !RealtimeClientManager.getInstance(hostFeedFrag.userSession).isReceivingRealtime())) {
                    requestManager = AdsRequestManager.forSession(hostFeedFrag.userSession);
                    String clientSessionId = response.clientSessionId;
                    ApiRequest igApiRequest = new ApiRequest<>(requestManager.userSession);
                    igApiRequest.method = HttpMethod.POST;
                    igApiRequest.path = "feed/get_ads/";
                    // The ids just stored are joined with commas, so a response with items x and y
                    // sends "x,y" as last_received_feed_items.
                    String recentlySeenIds = StringUtil.join(",", AdPrefetchStore.forSession(requestManager.userSession).receivedItemIds);
                    igApiRequest.params.put("last_received_feed_items", recentlySeenIds);
                    igApiRequest = igApiRequest.addParam("client_session_id", clientSessionId);
                    igApiRequest.responseHandler = new JsonResponseHandler<>(AdsResponse.class);
                    igApiRequest.signed = true;
                    // The built task is kept on the request manager and AdsRequestCallback gets
                    // the manager, so the response is handled against the same per-session
                    // manager.
                    requestManager.task = igApiRequest.build();
                    requestManager.task.callback = new AdsRequestCallback(requestManager);
                    TaskScheduler.schedule(requestManager.task, NetworkExecutor.getInstance());
                    DLog.d(DLogTag.ASYNC_ADS, "[AA] Start request");
                }
                // The status event reads three realtime client values at response time and is
                // logged immediately rather than batched.
                if (AdConfigStore.forSession(hostFeedFrag.userSession).logRealtimeStatus && hostFeedFrag.userSession != null) {
                    boolean isFadInitialLayoutReceivingRealtime = RealtimeClientManager.getInstance(hostFeedFrag.userSession).isReceivingRealtime();
                    boolean isFadInitialLayoutUpdateTopicSubscribed = RealtimeClientManager.getInstance(hostFeedFrag.userSession).isAsyncAdTopicSubscribed();
                    int intValue = RealtimeClientManager.getInstance(hostFeedFrag.userSession).getMqttTargetState();
                    FeedEventBuilder feedEventBuilder = AdAnalytics.createEvent("rti_status");
                    feedEventBuilder.receivingRealtime = isFadInitialLayoutReceivingRealtime;
                    feedEventBuilder.asyncAdTopicSubscribed = isFadInitialLayoutUpdateTopicSubscribed;
                    feedEventBuilder.isRefresh = isRefreshed;
                    feedEventBuilder.mqttTargetState = intValue;
                    AnalyticsEvent event = feedEventBuilder.build();
                    AnalyticsLogger.getInstance().logEventImmediately(event);
                }
            }
            // Starts as the refresh flag and is cleared at the first MEDIA or EXPLORE_STORY entry,
            // so at most one image is loaded eagerly per refresh.
            boolean shouldSetRefreshState = isRefreshed;
            for (FeedEntry feedItem : response.items) {
                // Entries other than MEDIA and EXPLORE_STORY are skipped, except that AD4AD
                // entries whose media id is flagged in the invalidated-ad prefs get an
                // invalidation log entry.
                if (feedItem.type != FeedItemType.MEDIA && feedItem.type != FeedItemType.EXPLORE_STORY) {
                    if (feedItem.type == FeedItemType.AD4AD) {
                        AdItem adForAd = feedItem.adForAd;
                        InvalidatedAdStore invalidatedAdStore = InvalidatedAdStore.getInstance();
                        String mediaId = adForAd.media.id;
                        if (invalidatedAdStore.prefs.getBoolean(mediaId, false)) {
                            String invalidationKey = AdInvalidationLogger.getInvalidationKey(adForAd.media.id);
                            // The position argument is 0 for a carousel and -1 otherwise, the same
                            // convention used for the delivery position below.
                            AdInvalidationLogger.logInvalidation(hostFeedFrag, hostFeedFrag.sessionId, adForAd.media.isCarousel() ? 0 : -1, invalidationKey, adForAd.media, adForAd.adId, adForAd.trackingToken,
                                    "instagram_ad_for_ad_invalidation");
                        }
                    }
                    continue;
                }
                FeedItem media = feedItem.getMedia();
                if (shouldSetRefreshState) {
                    // Cleared before the prefetch checks, so if the first media is not
                    // prefetchable or there is no direct entry or context, no later entry is
                    // tried.
                    shouldSetRefreshState = false;
                    if (media != null && media.isPrefetchable()) {
                        if (hostFeedFrag.hasDirectEntry && hostFeedFrag.getContext() != null) {
                            ImageRequest request = BitmapLoader.instance.createRequest(media.getBestImage(hostFeedFrag.getContext()).url);
                            request.moduleName = hostFeedFrag.getModuleName();
                            // Submitted as a normal load with the reel tray tracker as a weakly
                            // held listener, so it does not keep the tracker alive.
                            request.prefetch = false;
                            request.listener = new WeakReference<>(hostFeedFrag.feedTracker);
                            request.cacheKey = media.imageCacheKey;
                            request.submit();
                        }
                    }
                }
                // Sponsored media get a delivery log entry, an optional canvas prefetch and a
                // delivery registration, in that order.
                if (media.adInfo != null) {
                    FeedAnalytics.logSponsoredEvent("delivery", hostFeedFrag, media, new FeedMediaPosition(media, media.isCarousel() ? 0 : -1));
                    if (hostFeedFrag.getContext() != null) {
                        // Only the destination at index 0 is checked, and only a canvas
                        // destination starts a prefetch, sized to the current screen and tied to
                        // the session named in the fragment's USER_ID argument.
                        AdDestination destination = DestinationPicker.findDestination(media, 0, hostFeedFrag.getContext());
                        if (destination != null) {
                            AdDestinationType adAction = destination.type;
                            AdDestinationType canvasType = AdDestinationType.AD_DESTINATION_CANVAS;
                            if (adAction == canvasType) {
                                CanvasPrefetchConfig canvasConfig = new CanvasPrefetchConfig(destination.canvasId);
                                canvasConfig.screenHeight = DisplayUtil.getScreenHeight(hostFeedFrag.getContext());
                                canvasConfig.screenWidth = DisplayUtil.getScreenWidth(hostFeedFrag.getContext());
                                canvasConfig.userSession = UserSessionManager.instance.getSession(hostFeedFrag.getArguments().getString("AuthHelper.USER_ID"));
                                new CanvasPrefetcher(canvasConfig).start();
                            }
                        }
                    }
                    SponsoredUtils.registerDelivery(media, hostFeedFrag);
                    // Only the first sponsored media of a refresh becomes the current ad.
                    if (lastPiv == null && isRefreshed) {
                        lastPiv = media;
                    }
                }
            }
        }
        // setCurrentAd's flag is true only when the stored current ad id equals this ad's id and
        // the stored seen flag (default true) is set; a new ad id always starts as unseen.
        if (lastPiv != null) {
            AnalyticsPrefs userPreferences = AnalyticsPrefs.getInstance(hostFeedFrag.userSession);
            userPreferences.setCurrentAd(lastPiv.id,
                    lastPiv.id.equals(userPreferences.prefs.getString("current_ad_id", null)) && userPreferences.prefs.getBoolean("has_seen_current_ad", true));
        }
        // Posted after every response, whether or not it carried items.
        BackgroundExecutor.post(new ClearFlagTask(this));
    }

    @Override
    public final void onFailure(ApiError apiError) {
        // Stays -1 when the error carries no response, so the observer can tell a transport
        // failure from an HTTP status.
        int statusCode = -1;
        FeedResponse response = (FeedResponse) apiError.response;
        FeedRequestObserver feedRequestObserver = this.host.defaultListener;
        FeedRequest feedRequest = this.request;
        if (response != null) {
            statusCode = response.mStatusCode;
        }
        // The observer is told first, then the fragment handles the error, and only then does the
        // tracer stop.
        feedRequestObserver.onRequestFailed(feedRequest, apiError.error, statusCode);
        this.host.fetchCallback.onFailure(apiError);
        this.host.performanceTracer.tracking = false;
    }

    @Override
    public final void onFinish() {
        // Runs after both success and failure, so the loading flag set in onStart is always
        // cleared here.
        this.host.defaultListener.onLoadingFinished();
        BaseListFragment gridFetchCallback = this.host.fetchCallback;
        if (gridFetchCallback.getListViewSafe() != null) {
            ((RefreshableListView) gridFetchCallback.getListViewSafe()).setIsLoading(false);
        }
        this.host.performanceTracer.tracking = false;
    }

    @Override
    public final void onResponseProcessed(ActivityFeedResponse baseResponse) {
        String[] arr;
        int i;
        FeedResponse response = (FeedResponse) baseResponse;
        SeenStateManager seenStateManager = SeenStateManager.forSession(this.host.userSession);
        List<FeedEntry> responseItemList = response.items;
        boolean refreshResponse = this.refresh;
        String excludedIds = this.excludedIds;
        boolean resetPending = this.resetPending;
        List<String> recentItemIds = new ArrayList<>();
        // Builds this response's seen ids: a carousel of 3 adds getCarouselItemId for indexes 0, 1
        // and 2, a single media adds its own id, and entries without media add nothing.
        for (FeedEntry feedItemResponse : responseItemList) {
            FeedItem feedItem = feedItemResponse.getMedia();
            if (feedItem != null) {
                if (feedItem.isCarousel()) {
                    i = feedItem.getCarouselSize();
                    for (int j = 0; j < i; j++) {
                        recentItemIds.add(SeenStateManager.getCarouselItemId(feedItem, j));
                    }
                } else {
                    recentItemIds.add(feedItem.id);
                }
            }
        }
        // The reset happens before the sets are read, so the reads below see the reset state.
        if (resetPending && seenStateManager.activeStore != null) {
            MainFeedSeenStateStore store = seenStateManager.activeStore;
            store.reset();
            store.loaded.set(false);
        }
        Set<String> serverRecentItemIds = seenStateManager.store.getHiddenIds();
        Set<String> recentIds = seenStateManager.store.getSeenIds();
        if (!TextUtils.isEmpty(excludedIds)) {
            arr = excludedIds.split(",");
        } else {
            arr = null;
        }
        // For excludedIds "a,b", both a and b leave the hidden set if present; ids not in the set
        // are ignored.
        if (arr != null) {
            for (String mediaId : arr) {
                if (serverRecentItemIds.contains(mediaId)) {
                    serverRecentItemIds.remove(mediaId);
                }
            }
        }
        // On refresh the seen set is emptied so it ends up holding only this response's ids; on
        // paging the new ids are added to the existing ones.
        if (refreshResponse) {
            recentIds.clear();
        }
        // When serialization is on, media infos that are neither dirty nor have timing set are
        // dropped before the store is written.
        if (seenStateManager.serializeEnabled) {
            MainFeedSeenStateStore store = seenStateManager.store;
            for (String mediaId : store.mediaInfos.keySet()) {
                SeenStateMediaInfo mediaInfo = store.mediaInfos.get(mediaId);
                boolean hasInfo = mediaInfo.dirty || mediaInfo.timeInfo.isSet();
                if (!hasInfo) {
                    store.mediaInfos.remove(mediaId);
                }
            }
        }
        for (String mediaId : recentItemIds) {
            recentIds.add(mediaId);
        }
        // Both sets are stored before the write task is built, so the persisted state includes
        // this response.
        seenStateManager.store.setSeenIds(recentIds);
        seenStateManager.store.setHiddenIds(serverRecentItemIds);
        MainFeedSeenStateStore mainFeedSeenStateStore = seenStateManager.store;
        PrefsWriteTask writeTask = new PrefsWriteTask(mainFeedSeenStateStore);
        // The view ids are captured with snapshotViewIds before the task is queued on the store's
        // shared executor, so the write uses the ids as they stood at this point.
        writeTask.viewIds = MainFeedSeenStateStore.snapshotViewIds(mainFeedSeenStateStore);
        MainFeedSeenStateStore.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(writeTask, 1769332956));
        // Records the wall-clock time of this processed load in milliseconds.
        this.host.latestId = new Date().getTime();
        MainFeedFragment hostFeedFrag = this.host.fetchCallback;
        boolean isRefreshed = this.refresh;
        boolean couldReceiveAdsPersistently = false;
        // With an ended session the whole UI and prefetch block is skipped, but the observer still
        // gets onRequestCompleted with the new-media flag false.
        if (!hostFeedFrag.userSession.isEnded) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) hostFeedFrag.getContext().getSystemService("accessibility");
            boolean isAccessibilityEnabled = accessibilityManager.isEnabled();
            boolean isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
            // The refreshed announcement is spoken only for a user-requested refresh with touch
            // exploration on; the request flag is cleared either way so the next automatic load
            // stays silent.
            if (isAccessibilityEnabled && isTouchExplorationEnabled && hostFeedFrag.manualRefreshRequested) {
                hostFeedFrag.stickyHeaderList.announceForAccessibility(hostFeedFrag.getResources().getString(R.string.feed_refereshed));
            }
            hostFeedFrag.manualRefreshRequested = false;
            MainFeedAdapter feedAdapter = hostFeedFrag.feedAdapter;
            // Turns false at the first MEDIA entry the adapter does not already hold; it feeds the
            // new-media flag reported to the observer.
            boolean allMediaKnown = true;
            for (FeedEntry item : response.items) {
                if (item.type == FeedItemType.MEDIA && !feedAdapter.feedItems.containsItem(item)) {
                    allMediaKnown = false;
                    break;
                }
            }
            boolean forceRefresh = !allMediaKnown;
            boolean pendingForegroundRefresh;
            if (isRefreshed) {
                // The stored prefetch ids are compared with this response and then removed, so
                // each stored set is logged once. For example, fetched {a,b,c} and MEDIA entries a
                // and d give 2 shown and 1 hit (a).
                Set<String> prefetchedIds = AnalyticsPrefs.getInstance().prefs.getStringSet("main_feed_prefetch_ids", null);
                if (prefetchedIds != null) {
                    List<String> fetchedIds = new ArrayList<>(prefetchedIds);
                    List<String> hitIds = new ArrayList<>();
                    List<String> shownIds = new ArrayList<>();
                    for (FeedEntry entry : response.items) {
                        if (entry.type == FeedItemType.MEDIA) {
                            shownIds.add(((FeedItem) entry.payload).id);
                            if (fetchedIds.contains(((FeedItem) entry.payload).id)) {
                                hitIds.add(((FeedItem) entry.payload).id);
                            }
                        }
                    }
                    AnalyticsEvent prefetchEvent = AnalyticsEvent.obtain("ig_main_feed_prefetch", hostFeedFrag).put("media_fetched_num", fetchedIds.size()).put("media_fetched_ids", fetchedIds).put("media_shown_num", shownIds.size()).put("media_shown_ids", shownIds).put("media_hits_num", hitIds.size()).put("media_hits_ids", hitIds);
                    AnalyticsLogger.getInstance().logEvent(prefetchEvent);
                    AnalyticsPrefs.getInstance().prefs.edit().remove("main_feed_prefetch_ids").apply();
                }
                // Every refresh starts a new feed session id, which later sponsored and
                // invalidation logs use.
                hostFeedFrag.sessionId = UUID.randomUUID().toString();
                // Any staggered binder left from an earlier refresh is cancelled before the feed
                // is rebuilt or a new binder is created.
                if (hostFeedFrag.itemBinder != null) {
                    hostFeedFrag.itemBinder.cancel();
                }
                // Unless a resume refresh is pending with the stories tray enabled, the adapter is
                // reset at once. Otherwise the items go to a FeedItemBinder with the experiment's
                // batch size, a start task is posted after the experiment's delay, and the direct
                // append below is skipped.
                if (!hostFeedFrag.resumeRefreshPending || !hostFeedFrag.storiesTrayEnabled) {
                    hostFeedFrag.getListView().post(new ListLayoutRunnable(hostFeedFrag));
                    hostFeedFrag.feedAdapter.resetFeed();
                    pendingForegroundRefresh = false;
                } else {
                    hostFeedFrag.itemBinder = new FeedItemBinder(hostFeedFrag, response.items, Experiments.staggeredBindItemCount.get().intValue());
                    com.facebook.tools.dextr.runtime.a.e.b(hostFeedFrag.mainHandler, new StartFeedLoadTask(hostFeedFrag), Experiments.staggeredBindDelayMs.get().intValue(), -2051698388);
                    pendingForegroundRefresh = true;
                }
            } else {
                pendingForegroundRefresh = false;
            }
            // Runs on the first processed load of this fragment only, because hasLoadedFeed is set
            // at the end of the block.
            if (!hostFeedFrag.hasLoadedFeed) {
                StartupManager.getInstance(hostFeedFrag.getContext(), hostFeedFrag.userSession).setInitialFeedLoaded(true);
                ApiRequest igApiRequest = new ApiRequest<>(hostFeedFrag.userSession);
                igApiRequest.method = HttpMethod.GET;
                igApiRequest.path = "users/profile_notice/";
                igApiRequest.responseHandler = new JsonResponseHandler<>(ProfileNoticeResponse.class);
                ApiRequest request = igApiRequest.build();
                request.callback = new UserSessionCallback(hostFeedFrag);
                hostFeedFrag.schedule(request);
                long systemTimeNow = new Date().getTime();
                AdDetector adDetector = AdDetector.getInstance();
                // Blocked media are synced when the last sync time is in the future or more than
                // REFRESH_INTERVAL_MS in the past; BlockedMediaCallback receives the detector so
                // it can update that record.
                if (systemTimeNow < adDetector.prefs.getLong("lastSyncMediaIdsTime", 0L) || systemTimeNow > adDetector.prefs.getLong("lastSyncMediaIdsTime", 0L) + MainFeedFragment.REFRESH_INTERVAL_MS) {
                    UserSession userSession = hostFeedFrag.userSession;
                    ApiRequest blockedMediaRequest = new ApiRequest<>(userSession);
                    blockedMediaRequest.method = HttpMethod.GET;
                    blockedMediaRequest.path = "media/blocked/";
                    blockedMediaRequest.responseHandler = new JsonResponseHandler<>(BlockedMediaResponse.class);
                    ApiRequest blockedMediaTask = blockedMediaRequest.build();
                    blockedMediaTask.callback = new BlockedMediaCallback(hostFeedFrag, adDetector);
                    hostFeedFrag.schedule(blockedMediaTask);
                }
                if (!Experiments.exploreEarlyLoadDisabled.get().booleanValue()) {
                    // Explore starts loading early unless the experiment disables it, passing
                    // whether the device is on Wi-Fi.
                    ExploreHost.instance.setLoading(hostFeedFrag.userSession, NetworkUtil.isWifiConnected(hostFeedFrag.getContext()));
                }
                hostFeedFrag.feedAdapter.isNuxEligible = true;
                hostFeedFrag.hasLoadedFeed = true;
            }
            // Skipped only when the staggered binder took over the items, so the items are never
            // appended twice.
            if (!pendingForegroundRefresh) {
                PerfLogger.logMarker("init_to_load_feed_from_network_ms", "AppStartPerformanceTracer");
                hostFeedFrag.feedTracker.setFeedLoaded(true);
                hostFeedFrag.feedAdapter.appendFeedItems(response.items);
            }
            hostFeedFrag.warmStartTracker.setFeedLoaded(true);
            if (!Experiments.mediaPrefetchDisabled.get().booleanValue()) {
                boolean prefetchVideos;
                MediaPrefetcher mediaPrefetcher = hostFeedFrag.feedPrefetchHelper;
                int prefetchCount = FeedConfig.prefetchCount;
                List<FeedEntry> responseItems = response.items;
                boolean prefetchThumbnails = Experiments.prefetchThumbnailsEnabled.get().booleanValue();
                // Videos are prefetched only on a refresh with autoplay on and only if this
                // prefetcher has not prefetched videos before; each media's response index is
                // passed as its position.
                if (isRefreshed && VideoUtil.isAutoplayEnabled(mediaPrefetcher.context) && !mediaPrefetcher.hasPrefetchedVideos) {
                    prefetchVideos = true;
                } else {
                    prefetchVideos = false;
                }
                for (i = 0; i < responseItems.size(); i++) {
                    FeedEntry entry = responseItems.get(i);
                    switch (entry.type) {
                        case MEDIA: {
                            FeedItem feedItem = (FeedItem) entry.payload;
                            if (feedItem != null && feedItem.isPrefetchable()) {
                                MediaPrefetcher.prefetchMedia(mediaPrefetcher, prefetchCount, feedItem, i, feedItem.mediaType == MediaType.VIDEO && prefetchVideos, prefetchThumbnails, new ViewModeKeyProvider(mediaPrefetcher, prefetchCount));
                            }
                            break;
                        }
                        case SUGGESTED_INTEREST_ACCOUNTS:
                        case SUGGESTED_HASHTAGS: {
                            List<SuggestionItem> suggestions = ((NetegoFeedItem) entry.payload).suggestions;
                            if (suggestions != null) {
                                // Only the first two suggestions contribute images: with five
                                // suggestions, indexes 0 and 1 are used; with one, only index 0.
                                int count = Math.min(2, suggestions.size());
                                for (int j = 0; j < count; j++) {
                                    for (FeedItem suggestedMedia : suggestions.get(j).mediaInfos) {
                                        ImageRequest imageRequest = BitmapLoader.instance.createRequest(suggestedMedia.getBestImage(mediaPrefetcher.context).url);
                                        imageRequest.prefetch = true;
                                        imageRequest.cacheKey = suggestedMedia.imageCacheKey;
                                        imageRequest.moduleName = mediaPrefetcher.analyticsModule.getModuleName();
                                        ImageRequest mediaPrefetchRequest = new ImageRequest(imageRequest);
                                        // Suggestion images are queued as prefetch tasks at the
                                        // entry's index with a second argument of 0, and run with
                                        // the media tasks below.
                                        mediaPrefetcher.pendingTasks.add(MediaPrefetcher.createTask(mediaPrefetchRequest, i, 0));
                                    }
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Runs every task queued by the loop above, so nothing is fetched until the whole
                // response has been scanned.
                MediaPrefetcher.runPendingTasks(mediaPrefetcher);
            }
            hostFeedFrag.feedPaginationHelper.handler.removeMessages(0);
            if (response.items != null) {
                TextLayoutCache textLayoutCache = TextLayoutCache.getInstance(hostFeedFrag.getContext(), hostFeedFrag.userSession);
                responseItemList = response.items;
                // The whole item list is sent to the text layout cache's handler as message 1, so
                // that work happens on the handler's own thread.
                textLayoutCache.handler.sendMessage(textLayoutCache.handler.obtainMessage(1, responseItemList));
            }
            // From here on, onStart and onResponse run the badging and ad prefetch paths for later
            // loads.
            hostFeedFrag.feedBadgingEnabled = true;
            if (response.survey != null) {
                hostFeedFrag.surveyController.showSurvey(response.survey);
            }
            PagingInfo megaphone = MegaphoneFactory.create(hostFeedFrag.getContext(), response.megaphone);
            // The megaphone controller refreshes unless the new megaphone is a self-update.
            if (megaphone == null || megaphone.type != MegaphoneType.SELF_UPDATE) {
                hostFeedFrag.megaphoneController.refresh();
            }
            // A generic data_saver megaphone is shown only when data saver is supported and its
            // mode pref is still unset (-1); on Wi-Fi one of four prompt experiments must also be
            // on, while off Wi-Fi it shows unconditionally.
            if (megaphone != null && megaphone.type == MegaphoneType.GENERIC && ((Megaphone) megaphone.content).id.equals("data_saver")) {
                if (FeatureFlags.isSupported() && FeatureFlags.forSession(hostFeedFrag.userSession).prefs.getInt("data_saver_mode_on", -1) == -1) {
                    if (NetworkUtil.isWifiConnected(hostFeedFrag.getContext())) {
                        boolean showDataSaverPrompt = false;
                        if (Experiments.dataSaverPromptV1.get().booleanValue() || Experiments.dataSaverPromptV2.get().booleanValue()
                                || Experiments.dataSaverPromptV3.get().booleanValue() || Experiments.dataSaverPromptV4.get().booleanValue()) {
                            showDataSaverPrompt = true;
                        }
                        if (showDataSaverPrompt) {
                            MainFeedFragment.applyFeedResponse(hostFeedFrag, response);
                            hostFeedFrag.feedAdapter.setMegaphone(megaphone);
                        }
                    } else {
                        MainFeedFragment.applyFeedResponse(hostFeedFrag, response);
                        hostFeedFrag.feedAdapter.setMegaphone(megaphone);
                    }
                }
            } else {
                // For other megaphones the header flag follows whether any megaphone exists, but
                // the adapter only gets one that has content.
                hostFeedFrag.headerItemVisible = megaphone != null;
                if (megaphone != null && megaphone.content != null) {
                    MainFeedFragment.applyFeedResponse(hostFeedFrag, response);
                    hostFeedFrag.feedAdapter.setMegaphone(megaphone);
                }
            }
            // Only on refresh with the experiment on, and only while the checked static field is
            // null, an idle handler is queued on this thread's message queue with a weakly held
            // application context.
            if (isRefreshed && Experiments.reactNativeAutoUpdateEnabled.get().booleanValue()) {
                Context appContext = hostFeedFrag.getActivity();
                String userId = hostFeedFrag.userSession.userId;
                if (com.facebook.fbreact.autoupdater.ighttp.c.a == null) {
                    WeakReference<Context> applicationContext = new WeakReference<>(appContext.getApplicationContext());
                    Looper.myQueue().addIdleHandler(new com.facebook.fbreact.autoupdater.ighttp.a(applicationContext, userId));
                }
            }
            if (!isRefreshed) {
                // The survey prompt is tried only on paging loads, never on refreshes.
                SurveyPrompter.maybeShow(hostFeedFrag.getActivity(), hostFeedFrag.userSession, "765399463563089");
            }
            // A grey background wins when the adapter needs it; otherwise white is applied unless
            // the experiment skips it, leaving the background as it was.
            if (hostFeedFrag.feedAdapter.usesGreyBackground()) {
                hostFeedFrag.stickyHeaderList.setBackgroundColor(hostFeedFrag.getResources().getColor(R.color.grey_0));
            } else if (!Experiments.skipWhiteFeedBackground.get().booleanValue()) {
                hostFeedFrag.stickyHeaderList.setBackgroundColor(hostFeedFrag.getResources().getColor(R.color.white));
            }
            couldReceiveAdsPersistently = forceRefresh;
        }
        // The tracer's events are passed as an unmodifiable view, and tracking stops after the
        // observer returns.
        this.host.defaultListener.onRequestCompleted(this.request, response.items.size(), couldReceiveAdsPersistently, Collections.unmodifiableSet(this.host.performanceTracer.events));
        this.host.performanceTracer.tracking = false;
    }
}
