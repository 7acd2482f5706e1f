package com.bririnix.reels.ui;

import com.bririnix.reels.model.CachedReel;

/**
 * The screen behind a tray that the reel viewer opens from (see {@link TrayReelAnimator}): told
 * when the viewer has closed back onto the tray, and when a reel is gone from it.
 */
public interface ReelTrayDelegate {
    void onTrayClosed();

    void removeReel(CachedReel reel);
}
