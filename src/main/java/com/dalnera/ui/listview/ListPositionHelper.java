package com.dalnera.ui.listview;

import android.view.View;
import android.widget.ListView;

/**
 * Keeps what a list shows in place while rows are added above it: save before the adapter
 * changes, restore after. Rows before anchorIndex (headers) never move; a row past them is kept
 * by its distance from the end of the list.
 */
public final class ListPositionHelper {

    private ListPositionHelper() {
    }

    public static ListPosition save(ListView listView, int count, int anchorIndex) {
        int first = listView.getFirstVisiblePosition();
        View child = listView.getChildAt(0);
        int top = child == null ? 0 : child.getTop();
        if (first < anchorIndex) {
            return new ListPosition(first, false, top);
        }
        return new ListPosition(count - first, true, top);
    }

    /** Does nothing without a saved position. */
    public static void restore(ListView listView, int count, int anchorIndex, ListPosition saved) {
        if (saved == null) {
            return;
        }
        int row = saved.fromEnd ? count - saved.row : saved.row;
        listView.setSelectionFromTop(Math.max(0, Math.min(row, count - 1)), saved.top);
    }
}
