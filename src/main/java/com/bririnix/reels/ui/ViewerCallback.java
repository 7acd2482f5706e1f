package com.bririnix.reels.ui;

/**
 * Hears the reel viewer's open and dismiss transition: its progress from 0 to 1, and its end, with
 * whether the tray that opened it should be told and the id of the reel that was showing.
 */
public interface ViewerCallback {
    void onProgress(float progress);

    void onComplete(boolean notifyTray, String reelId);
}
