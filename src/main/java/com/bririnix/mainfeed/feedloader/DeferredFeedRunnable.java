/*
 * Runs MainFeedFragment.trackFeedImpressions for the tracker's fragment. FeedLoadTracker.showFeed
 * posts it to the list view.
 */
package com.bririnix.mainfeed.feedloader;

final class DeferredFeedRunnable implements Runnable {
    final FeedLoadTracker tracker;

    DeferredFeedRunnable(FeedLoadTracker feedLoadTracker) {
        this.tracker = feedLoadTracker;
    }

    @Override
    public final void run() {
        MainFeedFragment.trackFeedImpressions(this.tracker.fragment);
    }
}
