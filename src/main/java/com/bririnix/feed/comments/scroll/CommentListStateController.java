/*
 * Switches a comment screen among four exclusive displays (loading, error, empty and content) by
 * setting the visibility of a list, a progress view and an empty-state view. Every method sets all
 * three, so the methods can be called in any order and the last call decides what is shown.
 */
package com.bririnix.feed.comments.scroll;

import android.view.View;
import android.widget.ListView;

import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.listview.ListViewUtils;

public final class CommentListStateController {
    private EmptyStateView mEmptyStateView;
    private ListView mListView;
    private View mProgressView;

    public CommentListStateController(ListView listView, View progressView, EmptyStateView emptyStateView) {
        this.mListView = listView;
        this.mProgressView = progressView;
        this.mEmptyStateView = emptyStateView;
    }

    /**
     * Matches showEmpty except for the ERROR state. The state is set before the view is made
     * visible, so it first appears with the right state.
     */
    public final void showError() {
        this.mListView.setVisibility(View.GONE);
        ListViewUtils.setLoading(false, this.mProgressView);
        this.mEmptyStateView.setState(EmptyState.ERROR);
        this.mEmptyStateView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the spinner stays visible. The empty-state view's current state is left as it was and
     * just hidden.
     */
    public final void showLoading() {
        this.mListView.setVisibility(View.GONE);
        ListViewUtils.setLoading(true, this.mProgressView);
        this.mEmptyStateView.setVisibility(View.GONE);
    }

    /**
     * Hides the list and the spinner and shows the empty-state view in its EMPTY state.
     */
    public final void showEmpty() {
        this.mListView.setVisibility(View.GONE);
        ListViewUtils.setLoading(false, this.mProgressView);
        this.mEmptyStateView.setState(EmptyState.EMPTY);
        this.mEmptyStateView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list with its rows; the spinner and the empty-state view are hidden.
     */
    public final void showContent() {
        this.mListView.setVisibility(View.VISIBLE);
        ListViewUtils.setLoading(false, this.mProgressView);
        this.mEmptyStateView.setVisibility(View.GONE);
    }
}
