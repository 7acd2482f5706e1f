/*
 * Keeps one instance per user session, which starts the main-feed and reels-tray requests early
 * and holds each running task in a field. A consumer takes a task once through the take methods.
 * Finishing tasks clear their field through the listener callbacks, and a session ending cancels
 * whatever is still held. All field changes here happen under the instance lock.
 */
package com.dalnera.util.startup.prefetch;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.content.Context;

import com.bririnix.feed.api.response.FeedResponse;
import com.bririnix.feed.seenstate.SeenStateManager;
import com.bririnix.mainfeed.fetch.FetchReason;
import com.bririnix.mainfeed.fetch.FeedRequestFactory;
import com.bririnix.reels.api.ReelsFeedApi;
import com.bririnix.reels.api.ReelsFeedResponse;
import com.bririnix.reels.prefetch.ReelMediaPreloader;
import com.dalnera.analytics.module.DefaultAnalyticsModule;
import com.dalnera.common.analytics.perf.PerfLogging;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.net.http.ApiTask;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.ExecutorProvider;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.util.ContextHelper;

/**
 * Prefetches the main feed and the reels tray. A started fetch can be taken
 * once by its consumer; pending fetches are cancelled when the session ends.
 */
public final class PrefetchManager implements UserSessionListener {
    /**
     * Each field holds its task until the task is taken, finishes or is cancelled; null means
     * nothing is pending.
     */
    public ApiTask<FeedResponse> feedFetch;
    public ApiTask<ReelsFeedResponse> reelFetch;

    /**
     * Hands the pending task to a single caller and clears the field, so a second call returns
     * null. The marker is ended with 2 only when a task was actually handed out.
     */
    public final synchronized ApiTask<FeedResponse> takeFeedFetch() {
        ApiTask<FeedResponse> pendingFetch;
        pendingFetch = this.feedFetch;
        this.feedFetch = null;
        if (pendingFetch != null) {
            PerfLogging perfLogging = PerfLogging.instance;
            perfLogging.markerLogger.markerEnd(15335436, (short) 2);
        }
        return pendingFetch;
    }

    public static synchronized PrefetchManager getInstance(UserSession userSession) {
        PrefetchManager prefetchManager;
        // Locking on the class means concurrent calls for one session create and store just one
        // instance in that session's components map.
        synchronized (PrefetchManager.class) {
            prefetchManager = (PrefetchManager) userSession.components.get(PrefetchManager.class);
            if (prefetchManager == null) {
                prefetchManager = new PrefetchManager();
                userSession.components.put(PrefetchManager.class, prefetchManager);
            }
        }
        return prefetchManager;
    }

    public final synchronized void startFeedFetch(Context context, UserSession userSession) {
        // The marker started here is ended by takeFeedFetch or by FeedFetchListener.onFinish.
        PerfLogging.instance.markerLogger.markerStart(15335436);
        SeenStateManager seenStateManager = SeenStateManager.getInstance(userSession);
        // The seen-state manager is started before its seen, unseen and media-info values are read
        // for the request.
        seenStateManager.start();
        String seenIdsString = seenStateManager.getSeenIdsString();
        String unseenIdsString = seenStateManager.getUnseenIdsString();
        String mediaInfosJson = seenStateManager.getMediaInfosJson();
        boolean isLoaded = seenStateManager.isLoaded();
        // The latest story id comes from analytics prefs and is null if it was never stored.
        ApiRequest feedRequest = FeedRequestFactory.createColdStartRequest(context, com.dalnera.util.FeedCache.instance, AnalyticsPrefs.getInstance(userSession).prefs.getString("main_feed_latest_story_id", null), seenIdsString, unseenIdsString, mediaInfosJson, FetchReason.COLD_START, isLoaded, new DefaultAnalyticsModule(), userSession);
        this.feedFetch = new ApiTask<>(feedRequest, ExecutorProvider.getDefault());
        // The callback is set before scheduling, so the task never runs without it. A second call
        // replaces the stored task without cancelling the earlier one.
        this.feedFetch.setCallback(new FeedFetchListener(this));
        TaskScheduler.schedule(this.feedFetch, ExecutorProvider.getDefault());
    }

    public final synchronized ApiTask<ReelsFeedResponse> takeReelFetch() {
        ApiTask<ReelsFeedResponse> pendingFetch;
        pendingFetch = this.reelFetch;
        this.reelFetch = null;
        if (pendingFetch != null) {
            PerfLogging perfLogging = PerfLogging.instance;
            perfLogging.markerLogger.markerEnd(15335437, (short) 2);
        }
        return pendingFetch;
    }

    public final synchronized void startReelFetch(UserSession userSession) {
        PerfLogging.instance.markerLogger.markerStart(15335437);
        // Follows the same pattern as the feed fetch, using marker 15335437 and the reel ids and
        // timestamps already preloaded for this session.
        this.reelFetch = new ApiTask<>(ReelsFeedApi.createRequest(userSession, AppContextHolder.context, ReelMediaPreloader.getInstance(userSession).getPreloadedReelIds(), ReelMediaPreloader.getInstance(userSession).getPreloadedReelTimestamps()), ExecutorProvider.getDefault());
        this.reelFetch.setCallback(new ReelFetchListener(this));
        TaskScheduler.schedule(this.reelFetch, ExecutorProvider.getDefault());
    }

    /**
     * Does nothing when the task was already taken or finished, because both of those clear the
     * field.
     */
    private synchronized void cancelFeedFetch() {
        if (this.feedFetch != null) {
            this.feedFetch.request.info.cancelToken.cancel();
            this.feedFetch = null;
        }
    }

    private synchronized void cancelReelFetch() {
        if (this.reelFetch != null) {
            this.reelFetch.request.info.cancelToken.cancel();
            this.reelFetch = null;
        }
    }

    @Override
    public final void onUserSessionWillEnd(boolean logout) {
        // Runs whatever the logout flag is, since the flag is not read. Both pending tasks are
        // cancelled and dropped.
        cancelFeedFetch();
        cancelReelFetch();
    }
}
