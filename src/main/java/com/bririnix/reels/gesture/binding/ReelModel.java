package com.bririnix.reels.gesture.binding;

/**
 * What a tray cell does with its reel when touched: a tap selects it (opens it), a long press
 * dismisses it (its options instead of the viewer).
 */
public interface ReelModel {
    void onReelSelected(String reelId);

    void onReelDismissed(String reelId);
}
