package com.bririnix.explore.feed;

import com.bririnix.reels.ui.ViewerCallback;

/**
 * Neither viewer callback changes the feed or the fragment.
 */
final class ExploreReelsListener implements ViewerCallback {
    final ExploreChainingFeedFragment fragment;

    ExploreReelsListener(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(boolean z, String str) {
    }

    @Override
    public final void onProgress(float f) {
    }
}
