package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * What a {@link ReboundViewPager} reports to its page listeners. Positions are adapter positions;
 * a scroll position is in pages (1.5 is half way between pages 1 and 2). Each method does nothing
 * unless a listener overrides it.
 */
public interface PageChangeListener {
    /** The scroll position changed, by a drag, a settle or a jump. */
    default void onScroll(float position) {
    }

    /** The pager went IDLE, DRAGGING or SETTLING ({@link ReboundViewPager#SCROLL_STATE_IDLE}...). */
    default void onScrollStateChanged(int state) {
    }

    /** A finger started dragging the pager while page {@code page} was current. */
    default void onDragStart(int page) {
    }

    /** The finger that dragged the pager was lifted while page {@code page} was current. */
    default void onDragEnd(int page) {
    }

    /** The current page (the one nearest the scroll position) went from {@code from} to {@code to}. */
    default void onPageSwitched(int from, int to) {
    }

    /** The pager started settling on {@code page}; {@code previous} was the page it came from. */
    default void onPageSelected(int page, int previous) {
    }

    /** The pager came to rest on {@code page}; {@code previous} is the page it last rested on. */
    default void onPageSettled(int page, int previous) {
    }
}
