/*
 * On each scroll-state change, compares the first visible position with the one last recorded to
 * infer direction, then asks every preloader to load after the last visible item or before the
 * first. The layout manager must be a LinearLayoutManager and the adapter an
 * android.widget.Adapter, as CanvasAdapter is.
 */
package com.bririnix.canvas.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Adapter;

final class CanvasScrollListener extends RecyclerView.OnScrollListener {
    final CanvasImpressionTracker owner;

    CanvasScrollListener(CanvasImpressionTracker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int i;
        // Example: recorded position 4 and first visible 6 means scrolling down, so preloading
        // starts after the last visible item. Equal positions preload nothing.
        if (firstVisible > this.owner.lastVisiblePosition) {
            for (i = 0; i < this.owner.listeners.size(); ++i) {
                this.owner.listeners.get(i).preloadAfter((Adapter) recyclerView.getAdapter(), layoutManager.findLastVisibleItemPosition());
            }
        } else if (firstVisible < this.owner.lastVisiblePosition) {
            for (i = 0; i < this.owner.listeners.size(); ++i) {
                this.owner.listeners.get(i).preloadBefore((Adapter) recyclerView.getAdapter(), firstVisible);
            }
        }

        this.owner.lastVisiblePosition = firstVisible;
        // Loading is enabled and resumed only when the list is idle, and disabled while it is
        // dragged or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.owner.preloadView.setEnabled(true);
            this.owner.preloadView.resumeLoading();
        } else {
            this.owner.preloadView.setEnabled(false);
        }

    }
}
