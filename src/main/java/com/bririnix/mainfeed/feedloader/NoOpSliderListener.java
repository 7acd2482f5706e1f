package com.bririnix.mainfeed.feedloader;

/**
 * Ignores every callback; the fragment reference is held but never used.
 */
final class NoOpSliderListener implements com.bririnix.reels.ui.ViewerCallback {
    final MainFeedFragment fragment;

    NoOpSliderListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onComplete(boolean z, String str) {
    }

    @Override
    public final void onProgress(float f) {
    }
}
