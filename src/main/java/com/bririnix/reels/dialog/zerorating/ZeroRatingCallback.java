package com.bririnix.reels.dialog.zerorating;

import com.bririnix.reels.gesture.binding.ReelModel;

/**
 * The answer to the free-data notice shown before a reel opens on a zero-rated connection: go on
 * and open the reel (which uses data), or skip it.
 */
public interface ZeroRatingCallback extends ReelModel {
    void onProceed(String reelId);

    void onSkip(String reelId);

    /** A tap on the tray cell goes on to the reel. */
    @Override
    default void onReelSelected(String reelId) {
        onProceed(reelId);
    }

    /** A long press skips it (the plain action, no notice). */
    @Override
    default void onReelDismissed(String reelId) {
        onSkip(reelId);
    }
}
