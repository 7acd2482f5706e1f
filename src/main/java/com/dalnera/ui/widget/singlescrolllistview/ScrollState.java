package com.dalnera.ui.widget.singlescrolllistview;

/**
 * The states a {@link ScrollController} moves through, held in its currentPosition. The values
 * start at 1 so that callers can use value - 1 as an index; a drag by the user is SCROLLING,
 * also named DRAGGING.
 */
public final class ScrollState {
    public static final int IDLE = 1;
    public static final int SETTLING = 2;
    public static final int SCROLLING = 3;
    public static final int DRAGGING = SCROLLING;

    private ScrollState() {
    }

    /** Every state once, in order. */
    public static int[] values() {
        return new int[] {IDLE, SETTLING, SCROLLING};
    }
}
