package com.bririnix.feed.sponsored.tracking;

import com.bririnix.feed.ui.visibility.FeedItemViewState;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts the taps on sponsored rows for the signed-in user, per row view state, while the row is
 * in view; a row that leaves the view is released. Logout drops the instance.
 */
public final class SponsoredTracker {
    public static SponsoredTracker instance;

    private final Map<FeedItemViewState, Integer> clicks = new WeakHashMap<>();

    public static synchronized SponsoredTracker getInstance() {
        if (instance == null) {
            instance = new SponsoredTracker();
        }
        return instance;
    }

    public synchronized void trackClick(FeedItemViewState viewState) {
        Integer count = this.clicks.get(viewState);
        this.clicks.put(viewState, count == null ? 1 : count + 1);
    }

    /** The row left the view: its count is dropped, and a new visit counts from zero. */
    public synchronized void release(FeedItemViewState viewState) {
        this.clicks.remove(viewState);
    }
}
