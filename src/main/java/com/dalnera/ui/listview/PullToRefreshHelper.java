package com.dalnera.ui.listview;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.ui.widget.refresh.RefreshableListView;

/** Starts or stops the refresh spinner of the pull-to-refresh list inside a screen's view. */
public final class PullToRefreshHelper {

    private PullToRefreshHelper() {
    }

    /** Does nothing when the view is gone or holds no refreshable list. */
    public static void setRefreshing(boolean refreshing, View view) {
        RefreshableListView list = find(view);
        if (list != null) {
            list.setIsLoading(refreshing);
        }
    }

    private static RefreshableListView find(View view) {
        if (view instanceof RefreshableListView) {
            return (RefreshableListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                RefreshableListView found = find(group.getChildAt(index));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
