/*
 * Tracks a batch of feed entries loaded in the background and shows them once expectedCount items
 * report as loaded. showFeed replaces the adapter's content with the entries at most once, guarded
 * by done. cancel marks the load done without showing anything. Either path may log the elapsed
 * times, which are elapsedRealtime values where -1 means the event did not happen.
 */
package com.bririnix.mainfeed.feedloader;

import android.os.SystemClock;

import com.bririnix.feed.model.FeedEntry;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.tracing.Tracer;

import java.util.List;

public final class FeedLoadTracker {
    private int loadedCount;
    final MainFeedFragment fragment;
    private List<FeedEntry> entries;
    private boolean done;
    private long startTime;
    private long loadedTime;
    /**
     * This field is package-visible, so other code in this package can set it; here it is only
     * initialized to -1.
     */
    long timeoutTime;
    private long cancelTime;
    private int expectedCount;

    public FeedLoadTracker(MainFeedFragment mainFeedFragment, List list, int i) {
        this.fragment = mainFeedFragment;
        this.entries = list;
        this.done = false;
        this.startTime = SystemClock.elapsedRealtime();
        this.loadedTime = -1L;
        this.timeoutTime = -1L;
        this.cancelTime = -1L;
        this.expectedCount = i;
    }

    public final void onItemLoaded() {
        this.loadedCount++;
        // The equality test fires once, when the count reaches expectedCount. For example, with
        // expectedCount 3 the third call shows the feed and later calls pass by.
        if (this.loadedCount == this.expectedCount) {
            this.loadedTime = SystemClock.elapsedRealtime();
            showFeed();
        }
    }

    public final void cancel() {
        this.cancelTime = SystemClock.elapsedRealtime();
        this.done = true;
        logTimings();
    }

    final void showFeed() {
        // done ensures the show happens at most once and also blocks it after cancel.
        if (!this.done) {
            this.done = true;
            // Without a list view, done stays true but nothing is shown or logged.
            if (this.fragment.getListViewSafe() != null) {
                // Impression tracking is posted before the adapter is refilled, so it runs on a
                // later turn of the queue, after these changes.
                this.fragment.getListView().post(new DeferredFeedRunnable(this));
                // Clearing first makes the entries replace the feed rather than add to it.
                this.fragment.feedAdapter.clearFeed();
                this.fragment.feedAdapter.appendFeedItems(this.entries);
                Tracer.mark("init_to_load_feed_from_network_ms", "AppStartPerformanceTracer");
                this.fragment.feedTracker.setLoaded(true);
                logTimings();
            }
        }
    }

    // Reports about one load in a hundred
    private void logTimings() {
        if (MainFeedFragment.random.nextInt(100) == 0) {
            AnalyticsEvent event = AnalyticsEvent.obtain("ig_main_feed_json_locker", (AnalyticsSession) null);
            // Only the first positive interval is reported, checked in the order load, timeout,
            // cancel. An unset time of -1 gives a negative difference and is passed over. For
            // example, start 1000 and loaded 1450 give time_to_load 450.
            if (this.loadedTime - this.startTime > 0L) {
                event.put("time_to_load", this.loadedTime - this.startTime);
            } else if (this.timeoutTime - this.startTime > 0L) {
                event.put("time_to_timeout", this.timeoutTime - this.startTime);
            } else if (this.cancelTime - this.startTime > 0L) {
                event.put("time_to_cancel", this.cancelTime - this.startTime);
            }
            com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }
}
