/*
 * Forwards a bubble popup's tooltip callbacks to the bubble's host: a dismissal becomes
 * onBubbleDismissed, and a tap becomes onItemTapped with the item the popup was built for. onShown
 * does nothing, since showBubble already called onBubbleShowing.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.interactive.ReelItem;
import com.dalnera.ui.widget.tooltippopup.TooltipListener;

final class InteractiveBubbleListener implements TooltipListener {
    final ReelItem item;
    final InteractiveBubble bubble;

    InteractiveBubbleListener(InteractiveBubble bubble, ReelItem item) {
        this.bubble = bubble;
        this.item = item;
    }

    @Override
    public final void onDismissed() {
        this.bubble.host.onBubbleDismissed();
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onTapped() {
        this.bubble.host.onItemTapped(this.item);
    }
}
