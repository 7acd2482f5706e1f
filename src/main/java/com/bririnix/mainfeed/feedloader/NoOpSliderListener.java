/*
 * Implements ViewerCallback with empty bodies, so completion and progress reports from the viewer
 * are accepted and ignored.
 */
package com.bririnix.mainfeed.feedloader;

final class NoOpSliderListener implements com.bririnix.reels.ui.ViewerCallback {
    final MainFeedFragment fragment;

    NoOpSliderListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
    }

    @Override
    public final void onProgress(float progress) {
    }
}
