package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.model.FeedEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Staggered binding of a freshly loaded main feed page while the app comes to the foreground: each
 * run (on the fragment's main handler) resets the feed and shows its first firstCount rows, then
 * the next run appends the rest. cancel() stops what has not run yet.
 */
public final class FeedItemBinder implements Runnable {
    private final MainFeedFragment fragment;
    private final List<FeedEntry> items;
    private final int firstCount;
    private boolean firstBound;
    private boolean cancelled;

    public FeedItemBinder(MainFeedFragment fragment, List<FeedEntry> items, int firstCount) {
        this.fragment = fragment;
        this.items = new ArrayList<>(items);
        this.firstCount = Math.max(0, Math.min(firstCount, items.size()));
    }

    @Override
    public void run() {
        if (this.cancelled) {
            return;
        }
        if (!this.firstBound) {
            this.firstBound = true;
            this.fragment.feedAdapter.resetFeed();
            this.fragment.feedAdapter.appendFeedItems(new ArrayList<>(this.items.subList(0, this.firstCount)));
            if (this.firstCount < this.items.size()) {
                this.fragment.mainHandler.post(this);
            }
        } else {
            this.cancelled = true;
            this.fragment.feedAdapter.appendFeedItems(new ArrayList<>(this.items.subList(this.firstCount, this.items.size())));
        }
    }

    public void cancel() {
        this.cancelled = true;
        this.fragment.mainHandler.removeCallbacks(this);
    }
}
