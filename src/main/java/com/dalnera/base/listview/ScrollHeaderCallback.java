package com.dalnera.base.listview;

import android.widget.AbsListView;

import com.dalnera.base.scroll.OffsetListener;

/**
 * A screen's steering of the views that hide as its list scrolls (the action bar over a feed
 * with a header row), in the screen's terms; it is the {@link OffsetListener} that the
 * RefreshOverscrollHelper takes. The views stop moving up while the header row still shows.
 */
public interface ScrollHeaderCallback extends OffsetListener {
    /** How far the views move for a scroll of the list by the given pixels. */
    float mapOffset(float scrollDelta);

    /** The views now stand this many pixels up from their place. */
    void onScrollOffset(float offset);

    boolean isHeaderVisible(AbsListView listView);

    @Override
    default void onOffsetChanged(float offset) {
        onScrollOffset(offset);
    }

    @Override
    default float adjustScrollDelta(float delta) {
        return mapOffset(delta);
    }

    @Override
    default boolean isAtBottom(AbsListView listView) {
        return isHeaderVisible(listView);
    }
}
