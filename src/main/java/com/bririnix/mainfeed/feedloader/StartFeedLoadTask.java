package com.bririnix.mainfeed.feedloader;

/**
 * Starts the staggered binding of a page loaded during a foreground refresh, once the delay has
 * passed; a binder cancelled or replaced meanwhile does nothing more.
 */
final class StartFeedLoadTask implements Runnable {
    final MainFeedFragment fragment;

    StartFeedLoadTask(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FeedItemBinder binder = this.fragment.itemBinder;
        if (binder != null) {
            binder.run();
        }
    }
}
