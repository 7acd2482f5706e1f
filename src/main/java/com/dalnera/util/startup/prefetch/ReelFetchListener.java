/*
 * Callback for the prefetched reels-tray task. onStart marks the request start in tracing and in
 * the startup tracker. onFinish clears the manager's reelFetch and ends marker 15335437 with 3,
 * while takeReelFetch ends it with 2.
 */
package com.dalnera.util.startup.prefetch;

import com.bririnix.reels.api.ReelsFeedResponse;
import com.dalnera.common.analytics.perf.PerfLogging;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.util.startup.tracking.StartupTracker;

final class ReelFetchListener extends ApiCallback<ReelsFeedResponse> {
    final PrefetchManager manager;

    ReelFetchListener(PrefetchManager prefetchManager) {
        this.manager = prefetchManager;
    }

    @Override
    public final void onStart() {
        Tracer.mark("init_to_reel_fetch_req_started", "AppStartPerformanceTracer");
        StartupTracker.getInstance().mark("STORIES_REQUEST_STARTED");
    }

    @Override
    public final void onFinish() {
        this.manager.reelFetch = null;
        PerfLogging perfLogging = PerfLogging.instance;
        perfLogging.markerLogger.markerEnd(15335437, (short) 3);
    }
}
