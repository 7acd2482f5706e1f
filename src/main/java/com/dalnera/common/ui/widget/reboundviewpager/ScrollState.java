package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * The scroll states that a {@link ReboundViewPager} reports to its listeners, as the int values of
 * its SCROLL_STATE_* constants.
 */
public final class ScrollState {
    public static final int IDLE = ReboundViewPager.SCROLL_STATE_IDLE;
    public static final int DRAGGING = ReboundViewPager.SCROLL_STATE_DRAGGING;
    public static final int SETTLING = ReboundViewPager.SCROLL_STATE_SETTLING;

    private ScrollState() {
    }
}
