package com.dalnera.common.ui.widget.reboundhorizontalscrollview;

import android.view.View;

/**
 * Hears a {@link ReboundHorizontalScrollView}: every scroll, each change of scroll state, the child
 * nearest the centre changing, the view settling on a child, and a tap on a child.
 */
public interface ScrollListener {
    /**
     * {@code position} is the scroll as a fractional child index (1.5 is halfway between children 1
     * and 2); {@code scrollX} and {@code oldScrollX} are the new and previous scroll offsets.
     */
    void onScroll(ReboundHorizontalScrollView view, float position, int scrollX, int oldScrollX);

    /** States are ReboundHorizontalScrollView.SCROLL_STATE_IDLE, _DRAGGING and _SETTLING. */
    void onScrollStateChanged(int oldState, int newState);

    void onPageChanged(int index);

    void onPageSettled(int index);

    void onClick(View child);
}
