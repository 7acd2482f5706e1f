package com.dalnera.ui.listview;

import android.widget.AbsListView;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Follows a list's scroll (as one of its scroll listeners) and keeps the position of its first
 * visible row; the position goes back to 0 when the fragment's view is destroyed.
 */
public final class ListViewScrollTracker implements ScrollingViewProxy, AbsListView.OnScrollListener, LifecycleListener {

    private int firstVisiblePosition;

    @Override
    public int getScrollPosition() {
        return this.firstVisiblePosition;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisiblePosition = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDestroyView() {
        this.firstVisiblePosition = 0;
    }
}
