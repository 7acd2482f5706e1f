/*
 * Forwards list scroll events to the host's feedScrollController only while initialLoad is set,
 * and always to layoutListeners. Every scroll-state change also dismisses the tooltip, and when
 * scrolling stops the last visible position is stored in selectedIndex.
 */
package com.bririnix.feed.comments.thread;

import android.widget.AbsListView;

final class ScrollForwardingListener implements AbsListView.OnScrollListener {
    final LegacyCommentThreadFragment host;

    ScrollForwardingListener(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The scroll bar is enabled again on every scroll event.
        absListView.setVerticalScrollBarEnabled(true);
        if (this.host.initialLoad) {
            this.host.feedScrollController.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        this.host.layoutListeners.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The tooltip is dismissed before the scroll state is forwarded.
        LegacyCommentThreadFragment.dismissTooltip(this.host, true);
        if (this.host.initialLoad) {
            this.host.feedScrollController.onScrollStateChanged(absListView, scrollState);
        }
        this.host.layoutListeners.onScrollStateChanged(absListView, scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With rows 3 to 9 visible at rest, selectedIndex becomes 9.
            this.host.selectedIndex = absListView.getLastVisiblePosition();
        }
    }
}
