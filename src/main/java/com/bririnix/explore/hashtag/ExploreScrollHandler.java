package com.bririnix.explore.hashtag;

import android.widget.AbsListView;

import com.dalnera.actionbar.ActionBarController;
import com.dalnera.base.overscroll.OverscrollCallback;

/**
 * Overscroll hooks for explore: progress goes straight to the action bar, pull-down is always
 * refused, and offsets pass through unclamped.
 */
public final class ExploreScrollHandler implements OverscrollCallback {
    final ExploreState state;
    final ActionBarController actionBar;

    public ExploreScrollHandler(ExploreState state, ActionBarController actionBar) {
        this.state = state;
        this.actionBar = actionBar;
    }

    @Override
    public final void setProgress(float velocity) {
        actionBar.applyProgress(velocity);
    }

    @Override
    public final boolean isAtTop(AbsListView listView) {
        // Only the first visible position is checked, so a partly scrolled first row still reports
        // true.
        return listView.getFirstVisiblePosition() == 0;
    }

    @Override
    public final float clampOffset(float velocity) {
        return velocity;
    }

    @Override
    public final boolean canPullDown(AbsListView listView) {
        return false;
    }
}
