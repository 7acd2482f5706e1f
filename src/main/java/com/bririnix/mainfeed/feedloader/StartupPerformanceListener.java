/*
 * Writes app-start tracer marks when a feed request starts, fails or responds, and when loading
 * finishes. Completion and cancellation are ignored. Only the start mark depends on whether the
 * startup tracker is tracking; the others are written unconditionally.
 */
package com.bririnix.mainfeed.feedloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalnera.common.tracing.MarkTask;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.util.startup.tracking.StartupTracker;

import java.util.Set;

/**
 * A {@link FeedRequestObserver} that records main feed fetch markers for app startups.
 */
public final class StartupPerformanceListener implements FeedRequestObserver {

    @Override
    public final void onLoadingFinished() {
        Tracer.mark("init_to_feed_fetch_req_finished", "AppStartPerformanceTracer");
    }

    @Override
    public final void onRequestStarted(FeedRequest request) {
        // Fetches that start outside startup tracking leave no start mark, unlike the failure and
        // finish marks.
        if (StartupTracker.getInstance().isTracking()) {
            Tracer.mark("init_to_feed_fetch_req_started", "AppStartPerformanceTracer");
        }
    }

    @Override
    public final void onRequestCompleted(FeedRequest request,
            int fetchCount, boolean hasMore, Set<String> story_ids) {
    }

    @Override
    public final void onRequestFailed(FeedRequest request, Throwable e, int attempts) {
        Tracer.mark("init_to_feed_fetch_req_failed_ms", "AppStartPerformanceTracer");
    }

    @Override
    public final void onRequestResponded(FeedRequest request) {
        // The uptime is read here and handed to the MarkTask, so the success mark carries the
        // moment of the response.
        long uptime = SystemClock.uptimeMillis();
        Handler handler = new Handler(Looper.getMainLooper());
        MarkTask marker = new MarkTask("init_to_feed_fetch_req_success",
                "AppStartPerformanceTracer", uptime);
        com.facebook.tools.dextr.runtime.a.e.a(handler, marker, 1474149024);
    }

    @Override
    public final void onRequestCancelled(FeedRequest request) {
    }
}
