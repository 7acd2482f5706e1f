package com.dalnera.base.scroll;

import android.widget.AbsListView;

/**
 * Steers a {@link RefreshOverscrollHelper}: it turns each scroll of the list into a move of the
 * views, says where the list stands, and hears of each new offset.
 */
public interface OffsetListener {
    /** The views now stand {@code offset} pixels up from their place. */
    void onOffsetChanged(float offset);

    /** How far the views move for a scroll of the list by {@code delta} pixels (0: not at all). */
    float adjustScrollDelta(float delta);

    boolean isAtTop(AbsListView listView);

    /** True when the list can scroll no further down, so that the views stop moving up. */
    boolean isAtBottom(AbsListView listView);
}
