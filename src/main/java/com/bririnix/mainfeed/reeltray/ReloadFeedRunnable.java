/*
 * When run, hands the presenter to the static ReelTrayPresenter.reloadFeed, so the reload can be
 * scheduled as a Runnable.
 */
package com.bririnix.mainfeed.reeltray;

final class ReloadFeedRunnable implements Runnable {
    
    final ReelTrayPresenter feed;
    
    ReloadFeedRunnable(ReelTrayPresenter feed) {
        this.feed = feed;
    }
    
    @Override
    public final void run() {
        ReelTrayPresenter.reloadFeed(feed);
    }
}
