package com.bririnix.reels.ui.tray;

import android.support.v7.widget.RecyclerView.ViewHolder;

import java.util.List;

public interface ReelActionListener {
    /**
     * Passed into ZeroRatingGate and ReelRingBinder during binding, which hand item actions to
     * implementers.
     */
    void onAction(String reelId, int position);

    void onActionWithOptions(String reelId, int position, List<String> reelIds, ViewHolder holder, String moduleName);

    /** Opens the reel from its tray cell: the same as onActionWithOptions. */
    default void openReel(String reelId, int position, List<String> reelIds, ViewHolder holder, String moduleName) {
        onActionWithOptions(reelId, position, reelIds, holder, moduleName);
    }
}
