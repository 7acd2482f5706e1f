/*
 * Callbacks from InteractiveBubble to its owner, plus the owner's choice of blur source.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.interactive.ReelItem;

public interface BubbleHost {
    void onBubbleDismissed();

    void onBubbleShowing();

    void onItemTapped(ReelItem item);

    boolean usesTextureView();
}
