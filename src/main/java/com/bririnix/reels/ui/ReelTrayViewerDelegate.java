package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

import com.bririnix.mainfeed.reeltray.ReelTrayPresenter;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.TrayReel;

/**
 * The tray callback of the main feed's story tray. When the viewer closes onto a reel, the
 * presenter's tray is told its position changed, so that it refreshes once it is back at the start.
 */
public class ReelTrayViewerDelegate extends DefaultTrayCallback {
    protected final ReelTrayPresenter presenter;

    public ReelTrayViewerDelegate(RecyclerView recyclerView, ReelTrayPresenter presenter) {
        super(recyclerView, null);
        this.presenter = presenter;
    }

    @Override
    public void onFocusShown(TrayReel reel, ReelItem item) {
        super.onFocusShown(reel, item);
        int position = positionOf(reel, item);
        if (presenter != null && position >= 0) {
            presenter.onPositionChanged(position);
        }
    }
}
