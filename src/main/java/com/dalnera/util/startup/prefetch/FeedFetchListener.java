/*
 * Callback for the prefetched cold-start feed task. onStart marks the request start in tracing and
 * in the startup tracker. onFinish clears the manager's feedFetch, so takeFeedFetch returns null
 * afterwards.
 */
package com.dalnera.util.startup.prefetch;

import com.bririnix.feed.api.response.FeedResponse;
import com.dalnera.common.analytics.perf.PerfLogging;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.util.startup.tracking.StartupTracker;

final class FeedFetchListener extends ApiCallback<FeedResponse> {
    final PrefetchManager manager;

    FeedFetchListener(PrefetchManager prefetchManager) {
        this.manager = prefetchManager;
    }

    @Override
    public final void onStart() {
        Tracer.mark("init_to_feed_fetch_req_started", "AppStartPerformanceTracer");
        StartupTracker tracker = StartupTracker.getInstance();
        tracker.mark("FEED_REQUEST_STARTED");
        // pendingStartup can be null, in which case only the marks are recorded.
        if (tracker.pendingStartup != null) {
            tracker.pendingStartup.feedRequestStarted = true;
        }
    }

    @Override
    public final void onFinish() {
        this.manager.feedFetch = null;
        PerfLogging perfLogging = PerfLogging.instance;
        // Ends the feed perf marker with 3, while takeFeedFetch ends the same marker with 2.
        perfLogging.markerLogger.markerEnd(15335436, (short) 3);
    }
}
