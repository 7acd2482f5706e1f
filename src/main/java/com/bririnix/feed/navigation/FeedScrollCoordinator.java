package com.bririnix.feed.navigation;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.scroll.RefreshOverscrollHelper;

/**
 * Scrolls a feed screen's list for the controllers around it: back to the top (the refresh header
 * put back) or to the row of a given item. The screen's scroll listeners are told where the list
 * then stands, as after a scroll by hand.
 */
public class FeedScrollCoordinator {
    private final BaseListFragment fragment;
    private final RefreshOverscrollHelper overscrollHelper;
    private final ListAdapter adapter;
    private final CompositeScrollListener scrollListeners;

    public FeedScrollCoordinator(BaseListFragment fragment, RefreshOverscrollHelper overscrollHelper, ListAdapter adapter, CompositeScrollListener scrollListeners) {
        this.fragment = fragment;
        this.overscrollHelper = overscrollHelper;
        this.adapter = adapter;
        this.scrollListeners = scrollListeners;
    }

    /** Back to the first row; false while the screen has no list. */
    public boolean scrollToTop() {
        ListView listView = this.fragment.getListViewSafe();
        if (listView == null) {
            return false;
        }
        listView.setSelection(0);
        this.overscrollHelper.reset();
        notifyListeners(listView);
        return true;
    }

    /** To the row that holds the item (the same object, or an equal one); false when none does. */
    public boolean scrollToItem(Object item) {
        ListView listView = this.fragment.getListViewSafe();
        if (listView == null || item == null) {
            return false;
        }
        for (int i = 0; i < this.adapter.getCount(); i++) {
            Object row = this.adapter.getItem(i);
            if (row == item || item.equals(row)) {
                listView.setSelection(i + listView.getHeaderViewsCount());
                notifyListeners(listView);
                return true;
            }
        }
        return false;
    }

    private void notifyListeners(ListView listView) {
        this.scrollListeners.onScroll(listView, listView.getFirstVisiblePosition(), listView.getChildCount(), listView.getCount());
    }
}
