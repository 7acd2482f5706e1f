package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;

/**
 * Receives taps on the UFI buttons of an item whose media is gated.
 */
public interface UfiItemListener {
    /**
     * Called instead of the like, comment, share or save action when the item's gating is active
     * and not SENSITIVE.
     */
    void onItemToggled(FeedItem feedItem);
}
