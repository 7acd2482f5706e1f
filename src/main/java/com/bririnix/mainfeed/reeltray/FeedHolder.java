/*
 * Wraps a tray presenter; OpenCaptureRunnable sets one as the quick capture controller's reveal
 * listener.
 */
package com.bririnix.mainfeed.reeltray;

public final class FeedHolder {
 
    public final ReelTrayPresenter feed;
    
    FeedHolder(ReelTrayPresenter feed) {
        this.feed = feed;
    }
}
