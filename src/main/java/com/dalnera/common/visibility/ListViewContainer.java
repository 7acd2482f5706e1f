package com.dalnera.common.visibility;

import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * A list view as visibility tracking sees it: the range of positions on screen and the adapter
 * item at each.
 */
public final class ListViewContainer {
    private final ListView listView;

    public ListViewContainer(ListView listView) {
        this.listView = listView;
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    /** The last position on screen; below the first one when nothing is shown. */
    public int getLastVisiblePosition() {
        return listView.getChildCount() == 0 ? -1 : listView.getLastVisiblePosition();
    }

    public Object getItemAtPosition(int position) {
        return listView.getItemAtPosition(position);
    }

    public ViewTreeObserver getViewTreeObserver() {
        return listView.getViewTreeObserver();
    }
}
