package com.bririnix.newsfeed.util;

import android.view.View;

import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.Refreshable;
import com.dalnera.ui.widget.refresh.RefreshableListView;

/**
 * Wires an activity feed list to pull-to-refresh once its view exists: a pull on the list
 * refreshes the fragment.
 */
public final class NewsfeedFragmentHelper {
    private NewsfeedFragmentHelper() {
    }

    public static <T extends BaseListFragment & Refreshable> void attach(final T fragment) {
        if (!(fragment.getListView() instanceof RefreshableListView)) {
            return;
        }
        RefreshableListView listView = (RefreshableListView) fragment.getListView();
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.refresh(true);
            }
        };
    }

    /** Ends the pull-to-refresh spinner once a load of the fragment's feed has ended. */
    public static void onLoadFinished(BaseListFragment fragment) {
        if (fragment.getView() != null && fragment.getListView() instanceof RefreshableListView) {
            ((RefreshableListView) fragment.getListView()).setIsLoading(false);
        }
    }
}
