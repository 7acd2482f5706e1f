package com.dalnera.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * Questions about the state of a list view, and its loading indicator.
 */
public final class ListViewUtil {

    /** Whether the list shows its first row from the top. An empty list is at the top. */
    public static boolean isAtTop(AbsListView listView) {
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /**
     * Whether the list has laid out rows for its current data: no layout is pending, and it shows
     * rows unless it has none.
     */
    public static boolean isLaidOut(AbsListView listView) {
        return !listView.isLayoutRequested() && (listView.getChildCount() > 0 || listView.getCount() == 0);
    }

    /** Shows the screen's progress indicator while loading and hides it after. */
    public static void setLoading(boolean loading, View root) {
        ProgressBar progressBar = findProgressBar(root);
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
