package com.bririnix.reels.fragment;

import com.bririnix.reels.dialog.ReelMoreListener;
import com.bririnix.reels.model.ReelItem;

/**
 * Told by the delete dialog of the dashboard once an item is deleted, so that the dashboard drops it.
 */
public final class ReelHighlightCallback implements ReelMoreListener {
    final ReelDashboardFragment dashboard;

    public ReelHighlightCallback(ReelDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onMoreAction(ReelItem item) {
        dashboard.onItemRemoved(item);
    }
}
