package com.bririnix.feed.actions;

import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalnera.base.scroll.RefreshOverscrollHelper;

/**
 * Shows the outcome of an option picked on a feed row (hide, report, a survey answer...). The
 * caller first records the choice on the row's state; showing the sheet redraws the list so the
 * row takes its new form (such as a tombstone), and brings the row back to the top of the list,
 * below the pull-to-refresh offset, when it has scrolled above it.
 */
public final class ActionSheet {
    private final Object item;
    private final Object state;

    /** The row's model and the state that holds the choice. */
    public ActionSheet(Object item, Object state) {
        this.item = item;
        this.state = state;
    }

    /**
     * Redraws the list. overscrollHelper, when given, is the refresh header whose offset the row
     * is placed below; host is the row's host, which the redrawn row reports to.
     */
    public void show(ListView listView, RefreshOverscrollHelper overscrollHelper, Object host) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        Adapter wrapped = adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        if (wrapped instanceof BaseAdapter) {
            ((BaseAdapter) wrapped).notifyDataSetChanged();
        }
        int position = findPosition(adapter);
        if (position >= 0 && position < listView.getFirstVisiblePosition()) {
            int offset = overscrollHelper != null ? (int) overscrollHelper.currentOffset : 0;
            listView.setSelectionFromTop(position, offset);
        }
    }

    private int findPosition(ListAdapter adapter) {
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row == item || row == state) {
                return i;
            }
        }
        return -1;
    }
}
