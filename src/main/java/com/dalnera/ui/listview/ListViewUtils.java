package com.dalnera.ui.listview;

import android.view.View;
import android.widget.AbsListView;

/** Helpers for the app's list screens: their loading state and their scroll. */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /**
     * Shows or ends the loading state of a screen. The view is the screen's root, whose list has an
     * {@link EmptyStateView} as empty view (android.R.id.empty), or that EmptyStateView, or a root
     * with a progress view (android.R.id.progress), or a plain progress view; the progress view is
     * shown or hidden.
     */
    public static void setLoading(boolean loading, View view) {
        if (view == null) {
            return;
        }
        View empty = view instanceof EmptyStateView ? view : view.findViewById(android.R.id.empty);
        if (empty instanceof EmptyStateView) {
            ((EmptyStateView) empty).setState(loading ? EmptyState.LOADING : EmptyState.EMPTY);
        } else {
            View progress = view.findViewById(android.R.id.progress);
            (progress != null ? progress : view).setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scrolls smoothly to the position; from further away than jumpDistance rows it first jumps
     * to that distance, so a long list does not take long to scroll.
     */
    public static void scrollTo(AbsListView list, int jumpDistance, int position) {
        int first = list.getFirstVisiblePosition();
        if (Math.abs(first - position) > jumpDistance) {
            list.setSelection(position + (first > position ? jumpDistance : -jumpDistance));
        }
        list.smoothScrollToPosition(position);
    }
}
