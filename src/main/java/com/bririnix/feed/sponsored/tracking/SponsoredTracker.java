package com.bririnix.feed.sponsored.tracking;

import com.bririnix.feed.ui.visibility.FeedItemViewState;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts the taps on sponsored rows for the signed-in user, per row view state. Logout drops the
 * instance.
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
}
