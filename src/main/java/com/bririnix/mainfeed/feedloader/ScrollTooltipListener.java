/*
 * Offers the save-feed tooltip when list scrolling stops. On the idle state, if the promotion
 * delegate says the tooltip should show, ItemTypeChecker.showTooltip is called with no anchor
 * view, the feed section adapter, the save-feed text and 2000 as the long argument. onScroll does
 * nothing.
 */
package com.bririnix.mainfeed.feedloader;

import android.widget.AbsListView;

import com.bririnix.android.R;
import com.bririnix.feed.ui.nux.NuxType;
import com.bririnix.feed.ui.util.ItemTypeChecker;

final class ScrollTooltipListener implements AbsListView.OnScrollListener {
    final MainFeedFragment fragment;

    ScrollTooltipListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (this.fragment.promotionSectionDelegate.shouldShowTooltip()) {
                ItemTypeChecker.showTooltip(this.fragment.getListView(), this.fragment.stickyHeaderList, null, NuxType.SAVE_FEED, this.fragment.feedSectionAdapter, R.string.save_feed_tooltip_nux, 2000L);
            }
        }
    }
}
