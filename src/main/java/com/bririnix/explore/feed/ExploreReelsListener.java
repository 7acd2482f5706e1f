/*
 * Receives reel viewer callbacks for the chaining fragment and takes no action on either
 * completion or progress.
 */
package com.bririnix.explore.feed;

import com.bririnix.reels.ui.ViewerCallback;

final class ExploreReelsListener implements ViewerCallback {
    final ExploreChainingFeedFragment fragment;

    ExploreReelsListener(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
    }

    @Override
    public final void onProgress(float progress) {
    }
}
