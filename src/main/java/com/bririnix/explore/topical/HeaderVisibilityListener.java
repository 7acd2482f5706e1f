package com.bririnix.explore.topical;

import android.widget.AbsListView;

import com.bririnix.explore.hashtag.ExploreState;
import com.dalnera.actionbar.ActionBarOffsetHandler;
import com.dalnera.base.scroll.OffsetListener;

/**
 * Moves the action bar with the topical explore header as the grid scrolls: the header's
 * overscroll offsets go to the action bar's offset handler.
 */
public final class HeaderVisibilityListener implements OffsetListener {
    private final ExploreState state;
    private final ActionBarOffsetHandler actionBarHandler;

    public HeaderVisibilityListener(ExploreState state, ActionBarOffsetHandler actionBarHandler) {
        this.state = state;
        this.actionBarHandler = actionBarHandler;
    }

    @Override
    public void onOffsetChanged(float offset) {
        // Only while the header's fragment is shown; a late scroll after it left moves nothing.
        if (this.state.fragment.isResumed()) {
            this.actionBarHandler.onOffsetChanged(offset);
        }
    }

    @Override
    public float adjustScrollDelta(float delta) {
        return this.actionBarHandler.adjustScrollDelta(delta);
    }

    @Override
    public boolean isAtTop(AbsListView listView) {
        return this.actionBarHandler.isAtTop(listView);
    }

    @Override
    public boolean isAtBottom(AbsListView listView) {
        return this.actionBarHandler.isAtBottom(listView);
    }
}
