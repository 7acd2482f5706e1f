package com.bririnix.feed.viewpoint.tracker;

import android.graphics.Rect;
import android.widget.ListView;

import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.dalnera.common.ui.widget.visibility.ViewVisibilityTracker;

/**
 * The main feed's inline composer state, made before the feed's adapter: a composer that changes
 * its number of lines lays the feed's rows out again, and when the visible part of the window
 * changes (the soft keyboard opens) the row of the focused composer is brought into view.
 */
public final class ViewportTracker extends PendingStatusSource implements ViewVisibilityTracker.Listener {
    private final MainFeedFragment fragment;

    public ViewportTracker(MainFeedFragment fragment) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChanged() {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibleFrameChanged(Rect visibleFrame) {
        ListView listView = this.fragment.getListViewSafe();
        if (this.activeItemId == null || listView == null || this.fragment.feedAdapter == null) {
            return;
        }
        int index = this.fragment.feedAdapter.indexOfItemId(this.activeItemId);
        if (index >= 0) {
            listView.smoothScrollToPosition(index + listView.getHeaderViewsCount());
        }
    }
}
