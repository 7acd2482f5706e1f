/*
 * Lets the ImpressionController read the visible range of a list fragment's ListView, asking the
 * fragment for its list on every call rather than holding one.
 */
package com.bririnix.feed.impression;

import com.dalnera.base.fragment.BaseListFragment;
import android.widget.ListView;

/**
 * The visible positions of a list fragment's list. A fragment without a view shows nothing.
 */
public final class FragmentVisibilitySource implements ImpressionController.PositionSource {
    private final BaseListFragment fragment;

    public FragmentVisibilitySource(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    private ListView getListView() {
        // The list is read only while the fragment has a view.
        return fragment.getView() != null ? fragment.getListView() : null;
    }

    @Override
    public int getFirstVisiblePosition() {
        ListView listView = getListView();
        return listView != null ? listView.getFirstVisiblePosition() : 0;
    }

    @Override
    public int getLastVisiblePosition() {
        ListView listView = getListView();
        // With no list, 0 and -1 make the controller's loop from first to last run no times.
        return listView != null ? listView.getLastVisiblePosition() : -1;
    }
}
