package com.bririnix.reels.dialog;

import com.bririnix.reels.model.ReelItem;

/**
 * Hears that a story item was deleted (or removed) from the "more" options of a dialog of
 * {@link ReelDialogHelper}.
 */
public interface ReelMoreListener {
    void onMoreAction(ReelItem item);
}
