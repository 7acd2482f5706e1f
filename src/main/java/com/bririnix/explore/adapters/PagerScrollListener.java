/*
 * When a carousel pager comes to rest, treats the first fully visible slide as the current page.
 * It records that page in the shared CarouselState and reports the old and new pages to the
 * PageListener.
 */
package com.bririnix.explore.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class PagerScrollListener extends RecyclerView.OnScrollListener {

    final PageListener pageListener;
    final CarouselState state;

    PagerScrollListener(CarouselState state, PageListener pageListener) {
        this.state = state;
        this.pageListener = pageListener;
    }

    /**
     * @see RecyclerView.OnScrollListener#onScrollStateChanged(RecyclerView, int)
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Nothing happens when no slide is fully visible (-1) or when the page did not change.
            if (pos != -1 && pos != this.state.currentPage) {
                int prev = this.state.currentPage;
                CarouselViewHolder holder = (CarouselViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                // The state is updated before the callback, so the listener already sees the new
                // page.
                this.state.currentPage = pos;
                this.pageListener.onPageChanged(holder, prev, pos);
            }
        }
    }
}
