/*
 * Handles the result of a reel tray fetch, whose source tells a disk-cache load from a network
 * one. On success it writes the response into the session's ReelCache, refreshes the tray, builds
 * a new ReelTrayTracker from the ranking token and logs the load time. On failure it refreshes
 * from the cache and logs a failure event with the status code. Startup tracing marks and the init
 * tracker are updated on each path. Only the network path signals login readiness and clears
 * fetchInFlight.
 */
package com.bririnix.mainfeed.reeltray;

import android.text.TextUtils;

import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.impression.ReelTrayTracker;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelTraySnapshot;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.api.request.LastSeenParser;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.startup.StartupManager;

final class StartupReelFetchCallback extends ApiCallback {
    
    final ReelTrayPresenter feed;
    final int source;
    /**
     * Set when the callback is built; both the load time and the failure time are measured from
     * it.
     */
    long startTime = System.currentTimeMillis();
    
    StartupReelFetchCallback(ReelTrayPresenter feed, int source) {
        this.feed = feed;
        this.source = source;
    }
    
    @Override
    public final void onSuccess(Object result) {
        ReelsFeedResponse response = (ReelsFeedResponse)result;
        boolean encoreEnabled = AccessExperiments.liveEncoreConsumptionEnabled.getValue().booleanValue();
        // A null response leaves no pending load; otherwise hasPendingLoad takes the result of the
        // cache update. Encore items go in only when that experiment is on. Pagination counts as
        // present unless the timestamp is -1.
        feed.hasPendingLoad = response == null ? false
                : ReelCache.forSession(feed.userSession).updateFromResponse(response.trayItems, response.broadcastItems,
                        response.postLiveItems, encoreEnabled ? response.encoreItems : null, feed.userSession.user,
                        response.paginationTimestamp != -1L, response.prefetchCount);
        // The tray shows what the cache now holds, also when it was paused and heard no ReelsUpdatedEvent.
        feed.refreshTray();

        String rankingToken = response == null ? null : response.rankingToken;
        // A missing or empty token is reported but does not stop the flow, and the tracker is
        // still built with it.
        if (TextUtils.isEmpty(rankingToken)) {
            ErrorLogger.softReport("MainFeedReelTrayController", "story ranking token should be return from the server.");
        }

        this.feed.trayTracker = new ReelTrayTracker(this.feed, rankingToken);
        this.feed.trayTracker.logTrayLoaded(System.currentTimeMillis() - startTime, new ReelTraySnapshot(ReelCache.forSession(this.feed.userSession).getTrayReels(true), this.feed.userSession), source == LastSeenParser.suggestedHeaderAdapter);

        // The disk-cache path only marks the disk load in the init tracker. The network path also
        // reports the fetch result and tells StartupManager that login is ready.
        if (source == LastSeenParser.suggestedHeaderAdapter) {
            Tracer.mark("init_to_load_reel_from_disk_ms", "AppStartPerformanceTracer");
            ReelTrayStateMachine tracker = feed.initTracker;
            tracker.lifecycleHelper.markEvent(tracker, "STORIES_LOAD_FROM_DISK_FINISHED");
        } else {
            Tracer.mark("init_to_load_reel_from_network_ms", "AppStartPerformanceTracer");
            feed.initTracker.onTrayFetched(true);
            StartupManager.getInstance(AppContextHolder.context, feed.userSession).onLoginReady(true);
        }
    }

    @Override
    public final void onFail(ApiError apiError) {
        // The tray shows what the cache holds (offline, the own story's uploads that came while it
        // was paused and heard no ReelsUpdatedEvent).
        feed.refreshTray();
        int hasResponse;
        // Network failures report a failed fetch to the init tracker and pass false for login
        // readiness; a disk-cache failure skips all of this.
        if (source != LastSeenParser.suggestedHeaderAdapter) {
            Tracer.mark("init_to_reel_fetch_req_failed_ms", "AppStartPerformanceTracer");
            feed.initTracker.onTrayFetched(false);
            StartupManager.getInstance(AppContextHolder.context, feed.userSession).onLoginReady(false);
        }
        ReelTrayTracker tracker = feed.trayTracker;
        long curTime = System.currentTimeMillis() - startTime;
        ReelTraySnapshot tray = new ReelTraySnapshot(ReelCache.forSession(feed.userSession).getTrayReels(false), feed.userSession);
        boolean isDiskCache = source == LastSeenParser.suggestedHeaderAdapter;
        // hasResponse is 1 when the error carries a response, and then that response's status code
        // is logged; otherwise -1 is logged.
        if (apiError.response != null) {
            hasResponse = 1;
        } else {
            hasResponse = 0;
        }
        AnalyticsEvent event = tracker.createLoadFailureEvent(curTime, tray, isDiskCache, false)
                .put("status_code", (hasResponse != 0) ? ((ReelsFeedResponse)apiError.response).mStatusCode : -1);
        ForwardingAnalyticsLogger logger = ForwardingAnalyticsLogger.getInstance();
        logger.reportEvent(event);
    }

    @Override
    public final void onFinish() {
        // Only a network fetch clears fetchInFlight; a disk-cache fetch leaves it unchanged.
        if (source != LastSeenParser.suggestedHeaderAdapter) {
            Tracer.mark("init_to_reel_fetch_req_finished", "AppStartPerformanceTracer");
            feed.fetchInFlight = false;
        }
    }
}
