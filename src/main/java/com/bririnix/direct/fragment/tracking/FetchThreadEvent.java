/*
 * Records the outcome of fetching one thread on a startup tracker, keyed by the thread id.
 * reportResult first marks a named success or failure point for this event, then finishes the
 * tracker with either the shared SUCCESS outcome or a failure outcome built once from a fixed
 * label.
 */
package com.bririnix.direct.fragment.tracking;

import com.dalnera.util.startup.tracking.StartupTracker;
import com.dalnera.util.startup.tracking.Trackable;
import com.dalnera.util.startup.tracking.TrackingOutcome;

public final class FetchThreadEvent implements Trackable {
    private static final TrackingOutcome FETCH_THREAD_FAILED_EVENT = TrackingOutcome.of("fetch_thread_failed");
    Boolean succeeded;
    public final StartupTracker tracker;
    private final String threadId;

    public FetchThreadEvent(StartupTracker tracker, String threadId) {
        this.tracker = tracker;
        this.threadId = threadId;
    }

    @Override
    public final String getKey() {
        return this.threadId;
    }

    public final void reportResult(boolean success) {
        this.succeeded = Boolean.valueOf(success);
        this.tracker.markPoint(this, success ? "FETCH_THREAD_SUCCEEDED" : "FETCH_THREAD_FAILED");
        if (this.succeeded != null) {
            this.tracker.finish(this.succeeded.booleanValue() ? TrackingOutcome.SUCCESS : FETCH_THREAD_FAILED_EVENT);
        }
    }
}
