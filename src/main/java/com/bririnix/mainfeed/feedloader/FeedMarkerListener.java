/*
 * Starts a performance marker when a feed request begins and keeps its id per request in
 * pendingMarkers. Pagination uses one marker id and every other reason uses a second id. A
 * response or a cancellation hands the request to a background task, which ends the marker and
 * removes the entry. Completion, failure and loading-finished events do nothing here.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.mainfeed.fetch.FetchReason;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link FeedRequestObserver} that logs feed requests as performance markers.
 */
public final class FeedMarkerListener implements FeedRequestObserver {

    /**
     * Lookups rely on FeedRequest's equals and hashCode. Entries are written in onRequestStarted
     * on the caller's thread, then read and removed by the tasks on the background executor.
     */
    Map<FeedRequest, Integer> pendingMarkers = new HashMap<>();
    final PerfLoggerHolder analytics;

    public FeedMarkerListener(PerfLoggerHolder analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onRequestStarted(FeedRequest request) {
        int markerId;

        if (request.reason != FetchReason.PAGINATION) {
            markerId = 19070977;
        } else {
            markerId = 19070978;
        }

        // Stored before the marker starts so both end tasks can find the id. A second start for an
        // equal request overwrites the earlier id.
        this.pendingMarkers.put(request, markerId);

        this.analytics.logger.markerStart(markerId, request.instanceNumber);
        this.analytics.logger.markerPoint(markerId, request.instanceNumber, (short) 342);
        this.analytics.logger.markerAnnotate(
                markerId, request.instanceNumber, "reason", request.reason.toString());
    }

    @Override
    public final void onRequestCompleted(
            FeedRequest request, int fetchCount, boolean hasMore, Set<String> storyIds) {
    }

    @Override
    public final void onRequestFailed(FeedRequest request, Throwable error, int attempts) {
    }

    @Override
    public final void onRequestResponded(FeedRequest request) {
        BackgroundExecutor.execute(new FeedMarkerSuccessTask(this, request));
    }

    @Override
    public final void onRequestCancelled(FeedRequest request) {
        BackgroundExecutor.execute(new FeedMarkerFailureTask(this, request));
    }

    @Override
    public final void onLoadingFinished() {
    }
}
