/*
 * Deferred action whose perform hands the captured reel to the viewer callbacks' onStoryMoreTapped
 * and does nothing else.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;

final class DismissCallback implements ViewerCallback {
    final ReelViewerCallbacks viewer;
    final ReelItem reel;

    DismissCallback(ReelViewerCallbacks reelViewerCallbacks, ReelItem reelItem) {
        this.viewer = reelViewerCallbacks;
        this.reel = reelItem;
    }

    @Override
    public final void perform() {
        this.viewer.onStoryMoreTapped(this.reel);
    }
}
