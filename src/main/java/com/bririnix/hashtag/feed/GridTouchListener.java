/*
 * Forwards grid actions to the fragment: a click resets the list scroll tracker before handing the
 * item's target to the feed helper, and a touch goes to the feed unit controller with a flat
 * position.
 */
package com.bririnix.hashtag.feed;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.GridActionListener;
import com.bririnix.feed.items.FeedItem;

final class GridTouchListener implements GridActionListener {
    final HashtagFeedFragment fragment;

    GridTouchListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void onItemClicked(GridItem item, int row, int column) {
        this.fragment.listScrollTracker.reset();
        this.fragment.feedHelper.onItemClicked(item.target);
    }

    @Override
    public final boolean onItemTouched(View view, MotionEvent motionEvent, FeedItem feedItem, int row, int column) {
        // Each grid row holds three items.
        int position = (row * 3) + column;
        // For example, row 2, column 1 gives position 2 * 3 + 1 = 7, the index the unit controller
        // receives.
        return this.fragment.feedUnitController.onTouch(view, motionEvent, feedItem, position);
    }
}
