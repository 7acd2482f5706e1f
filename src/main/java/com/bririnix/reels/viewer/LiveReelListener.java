package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

/**
 * Callbacks from a live reel page to its viewer. Swipe results arrive through SwipeHandler.
 */
public interface LiveReelListener extends SwipeHandler {
    void onReelSelected(ReelViewModel reelViewModel, ReelItem reelItem, int source);

    void onReelToggled(ReelViewModel reelViewModel, ReelItem reelItem, boolean finished);

    void onReelBound(LiveReelHolder liveReelHolder, ReelViewModel reelViewModel, ReelItem reelItem);

    void onProgress(float progress);

    void onFling();

    void onClose();

    /** The page was tapped; source is a ClickSource. */
    default void onItemClicked(ReelViewModel reelViewModel, ReelItem reelItem, int source) {
        onReelSelected(reelViewModel, reelItem, source);
    }

    /** The page's close button; reason is a ReelCloseReason. */
    default void closeReel(ReelViewModel reelViewModel, ReelItem reelItem, int reason) {
        onClose();
    }

    /** The page's state reported whether its item finished. */
    default void onReelSelected(ReelViewModel reelViewModel, ReelItem reelItem, boolean finished) {
        onReelToggled(reelViewModel, reelItem, finished);
    }


}
