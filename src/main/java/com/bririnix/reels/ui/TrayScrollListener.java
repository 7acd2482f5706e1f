/*
 * Saves the tray's layout manager state into the row's ScrollState on every scroll.
 * StoriesInFeedTrayAdapter.getView restores that state when it binds the row again.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

final class TrayScrollListener extends RecyclerView.OnScrollListener {
    final TrayViewHolder holder;
    final ScrollState pagingState;

    TrayScrollListener(TrayViewHolder holder, ScrollState pagingState) {
        super();
        this.holder = holder;
        this.pagingState = pagingState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.pagingState.position = recyclerView.getLayoutManager().onSaveInstanceState();
    }
}
