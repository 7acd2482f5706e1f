package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

/**
 * Callbacks from a live reel page to its viewer. Swipe results arrive through SwipeHandler.
 */
public interface LiveReelListener extends SwipeHandler {
    void onReelSelected(ReelViewModel reelViewModel, ReelItem reelItem, int i);

    void onReelToggled(ReelViewModel reelViewModel, ReelItem reelItem, boolean z);

    void onReelBound(LiveReelHolder liveReelHolder, ReelViewModel reelViewModel, ReelItem reelItem);

    void onProgress(float progress);

    void onFling();

    void onClose();


}
