package com.bririnix.reels.dialog;

import com.bririnix.reels.model.ReelItem;

/**
 * Hears that a story item was deleted (or removed) from a dialog of {@link ReelDialogHelper}.
 */
public interface MediaTouchListener {
    void onItemDeleted(ReelItem item);
}
