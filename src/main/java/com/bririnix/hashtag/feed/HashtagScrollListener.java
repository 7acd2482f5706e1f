/*
 * Routes list scroll events to the fragment's top and bottom listener groups, but holds them back
 * while the feed adapter is waiting for the list to be laid out.
 */
package com.bririnix.hashtag.feed;

import android.widget.AbsListView;

import com.bririnix.feed.config.FeedConfig;
import com.dalnera.util.ListViewUtil;

final class HashtagScrollListener implements AbsListView.OnScrollListener {
    final HashtagFeedFragment fragment;

    HashtagScrollListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // While layout is awaited, state changes are dropped rather than queued.
        if (!this.fragment.feedAdapter.awaitingLayout) {
            this.fragment.topScrollListeners.onScrollStateChanged(absListView, scrollState);
            // Bottom listeners hear state changes only in feed mode; in grid or any other mode
            // only the top listeners are told.
            if (this.fragment.feedAdapter.feedData.mode == FeedConfig.FEED) {
                this.fragment.bottomScrollListeners.onScrollStateChanged(absListView, scrollState);
            }
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!this.fragment.feedAdapter.awaitingLayout) {
            HashtagFeedFragment.onScroll(this.fragment, absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        } else if (ListViewUtil.isLaidOut(absListView)) {
            // Scroll events are held back until the list is ready.
            this.fragment.feedAdapter.awaitingLayout = false;
            // The first scroll seen after the list is laid out clears the flag and is delivered,
            // so later events take the first branch; scrolls arriving before layout are discarded.
            HashtagFeedFragment.onScroll(this.fragment, absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
