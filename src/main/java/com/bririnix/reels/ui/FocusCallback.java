package com.bririnix.reels.ui;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.TrayReel;

/**
 * Told when the reel viewer has closed back onto a reel's row (see {@link TrayCallback}).
 */
public interface FocusCallback {
    void onFocusShown(TrayReel reel, ReelItem item);
}
