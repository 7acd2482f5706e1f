/*
 * Receives the feed view's first-draw callback and records FEED_VIEW_DRAWN on the startup tracker
 * of the fragment's perf logger, passing that logger as the tracked item.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.listener.FeedViewObserver;
import com.bririnix.mainfeed.controller.MainFeedPerfLogger;

/** Marks the startup point at which the main feed's view first drew. */
final class FeedViewCallback implements FeedViewObserver.Callback {
    final MainFeedFragment fragment;

    FeedViewCallback(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedViewDrawn() {
        MainFeedPerfLogger perfLogger = this.fragment.feedTracker;
        // While feedTracker is null, the draw is not recorded at all.
        if (perfLogger != null) {
            perfLogger.startupTracker.markPoint(perfLogger, "FEED_VIEW_DRAWN");
        }
    }
}
