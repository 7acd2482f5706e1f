package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.mainfeed.reeltray.ReelTrayPresenter;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.TrayReel;

/**
 * The main feed tray's callback in the styled tray design, whose cells are scrolled fully into
 * view before the viewer animates from them.
 */
public class StyledReelTrayViewerDelegate extends ReelTrayViewerDelegate {
    public StyledReelTrayViewerDelegate(RecyclerView recyclerView, ReelTrayPresenter presenter) {
        super(recyclerView, presenter);
    }

    @Override
    public void onFocusStart(TrayReel reel, ReelItem item) {
        int position = positionOf(reel, item);
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
