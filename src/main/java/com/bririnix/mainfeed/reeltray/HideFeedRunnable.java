/*
 * When run, calls reloadReels(false) on the presenter, the same call FeedVisibilityListener makes
 * when a dialog shows.
 */
package com.bririnix.mainfeed.reeltray;

final class HideFeedRunnable implements Runnable {
    
    final ReelTrayPresenter feed;
    
    HideFeedRunnable(ReelTrayPresenter feed) {
        this.feed = feed;
    }
    
    @Override
    public final void run() {
        feed.reloadReels(false);
    }
}
