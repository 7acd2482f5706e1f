package com.bririnix.reels.dialog.zerorating;

/**
 * The answer to the free-data notice shown before a reel opens on a zero-rated connection: go on
 * and open the reel (which uses data), or skip it.
 */
public interface ZeroRatingCallback {
    void onProceed(String reelId);

    void onSkip(String reelId);
}
