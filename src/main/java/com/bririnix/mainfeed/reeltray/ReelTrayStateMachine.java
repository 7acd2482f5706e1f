package com.bririnix.mainfeed.reeltray;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.mainfeed.controller.PerfState;
import com.dalnera.util.startup.tracking.StartupTracker;
import com.dalnera.util.startup.tracking.Trackable;
import com.dalnera.util.startup.tracking.TrackingOutcome;

/**
 * Tracks the main feed's first load while the app's start is tracked: it waits for the feed
 * (firstState) and the stories tray (secondState), marks their points in the startup tracker, and
 * ends the tracked start when both are in, or after TIMEOUT_MS.
 */
public class ReelTrayStateMachine implements Trackable {
    /** How long the first load may take before the tracked start is ended as timed out. */
    static final long TIMEOUT_MS = 30000L;

    public final StartupTracker startupTracker;
    /** The startup tracker again, under the names the tray's callers use. */
    public final StartupTracker tracer;
    public final StartupTracker lifecycleHelper;
    public final StartupTracker tracker;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = new StateCheckRunnable(this);
    private final String moduleName;
    public ReelTrayState state = ReelTrayState.IDLE;
    public PerfState firstState = PerfState.NONE;
    public PerfState secondState = PerfState.NONE;

    public ReelTrayStateMachine(StartupTracker startupTracker, String moduleName) {
        this.startupTracker = startupTracker;
        this.tracer = startupTracker;
        this.lifecycleHelper = startupTracker;
        this.tracker = startupTracker;
        this.moduleName = moduleName;
        if (startupTracker.isTracking()) {
            startLoading();
        }
    }

    @Override
    public String getKey() {
        return this.moduleName;
    }

    /** The first load begins: the timeout starts over. */
    protected final void startLoading() {
        this.state = ReelTrayState.LOADING;
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.timeoutRunnable, TIMEOUT_MS);
    }

    /** The stories tray's network fetch ended. */
    public void onTrayFetched(boolean success) {
        this.startupTracker.markPoint(this, success ? "STORIES_FETCHED" : "STORIES_FETCH_FAILED");
        this.secondState = success ? PerfState.FROM_NETWORK : PerfState.FAILED;
        finishIfDone();
    }

    /** Ends the tracking once both the feed and the tray are in. */
    protected final void finishIfDone() {
        if (this.firstState != PerfState.NONE && this.secondState != PerfState.NONE) {
            finish();
        }
    }

    /** Ends the tracking of a load in progress as finished. */
    public void finish() {
        if (this.state == ReelTrayState.LOADING) {
            this.state = ReelTrayState.FINISHED;
            onStateChanged();
        }
    }

    /** The state became FINISHED or TIMED_OUT: the tracked start ends with that outcome. */
    public void onStateChanged() {
        this.handler.removeCallbacks(this.timeoutRunnable);
        if (this.state == ReelTrayState.TIMED_OUT) {
            this.startupTracker.finish(TrackingOutcome.of("timeout"));
        } else if (this.state == ReelTrayState.FINISHED) {
            boolean failed = this.firstState == PerfState.FAILED;
            this.startupTracker.finish(failed ? TrackingOutcome.of("failure") : TrackingOutcome.SUCCESS);
            onFinished();
        }
    }

    /** Called once the first load finished (not timed out). */
    protected void onFinished() {
    }
}
