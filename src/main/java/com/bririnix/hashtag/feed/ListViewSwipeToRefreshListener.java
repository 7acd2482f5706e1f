package com.bririnix.hashtag.feed;

import android.view.View;

/**
 * Called by the hashtag list when it is pulled down and released: reloads the selected tab from
 * its first page, and the hashtag's header.
 */
final class ListViewSwipeToRefreshListener implements View.OnClickListener {
    final HashtagFeedFragment fragment;

    ListViewSwipeToRefreshListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.feedController.fetch(true);
        this.fragment.feedLoader.load();
    }
}
