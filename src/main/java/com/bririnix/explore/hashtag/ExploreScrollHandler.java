/*
 * Links list scrolling to the action bar. Offset changes go straight to ActionBarService, and the
 * list counts as at top whenever its first item is visible, even partly. It never reports being at
 * the bottom, and scroll deltas pass through unchanged.
 */
package com.bririnix.explore.hashtag;

import com.dalnera.base.scroll.OffsetListener;
import android.widget.AbsListView;

import com.dalnera.actionbar.ActionBarService;

public final class ExploreScrollHandler implements OffsetListener {
    final ExploreState state;
    final ActionBarService actionBar;

    public ExploreScrollHandler(ExploreState state, ActionBarService actionBar) {
        this.state = state;
        this.actionBar = actionBar;
    }

    @Override
    public final void onOffsetChanged(float velocity) {
        actionBar.setOffset(velocity);
    }

    @Override
    public final boolean isAtTop(AbsListView listView) {
        return listView.getFirstVisiblePosition() == 0;
    }

    @Override
    public final float adjustScrollDelta(float velocity) {
        return velocity;
    }

    @Override
    public final boolean isAtBottom(AbsListView listView) {
        return false;
    }
}
