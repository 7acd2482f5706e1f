package com.bririnix.reels.dialog;

import com.bririnix.reels.model.ReelItem;

/**
 * Hears the "more" action on a story item.
 */
public interface ReelMoreListener {
    void onMoreAction(ReelItem item);
}
