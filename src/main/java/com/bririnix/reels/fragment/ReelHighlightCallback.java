package com.bririnix.reels.fragment;

import com.bririnix.reels.dialog.MediaTouchListener;
import com.bririnix.reels.model.ReelItem;

/**
 * Told by the delete dialog of the dashboard once an item is deleted, so that the dashboard drops it.
 */
public final class ReelHighlightCallback implements MediaTouchListener {
    final ReelDashboardFragment dashboard;

    public ReelHighlightCallback(ReelDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onItemDeleted(ReelItem item) {
        dashboard.onItemRemoved(item);
    }
}
