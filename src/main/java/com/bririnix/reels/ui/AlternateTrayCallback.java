package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.TrayReel;

/**
 * The tray callback of the alternate tray animation: the viewer opens from and closes to the
 * tray's cell, which is scrolled fully into view (smoothly) rather than only when it is off screen.
 */
public class AlternateTrayCallback extends DefaultTrayCallback {
    public AlternateTrayCallback(RecyclerView recyclerView, FocusCallback callback) {
        super(recyclerView, callback);
    }

    @Override
    public void onFocusStart(TrayReel reel, ReelItem item) {
        int position = positionOf(reel, item);
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
