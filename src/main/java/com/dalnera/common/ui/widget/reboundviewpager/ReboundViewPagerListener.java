package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * A page listener that hears the pager's events under the names of the story viewer's pagers:
 * the scroll position as an offset and as the pair of pages it lies between, a drag's start and
 * release, the start of a settle, and the page it settles on.
 */
public abstract class ReboundViewPagerListener implements PageChangeListener {
    @Override
    public void onScroll(float position) {
        onScrollOffsetChanged(position);
        int from = (int) Math.floor(position);
        onScrollChanged(from, (int) Math.ceil(position));
    }

    @Override
    public void onDragStart(int page) {
        onPageScrollStarted(page, page);
    }

    @Override
    public void onDragEnd(int page) {
        onPageReleased(page);
    }

    @Override
    public void onPageSelected(int page, int previous) {
        onPageSwitchStarted(previous, page);
        onPageSelected(page);
    }

    @Override
    public void onPageSettled(int page, int previous) {
        onPageSettled(page);
    }

    /** The scroll position, in pages. */
    public void onScrollOffsetChanged(float position) {
    }

    /** The scroll position lies between page {@code fromPage} and page {@code toPage}. */
    public void onScrollChanged(int fromPage, int toPage) {
    }

    /** A drag started on page {@code fromPos}; {@code toPos} is the same page until it moves. */
    public void onPageScrollStarted(int fromPos, int toPos) {
    }

    /** The dragging finger was lifted on page {@code idx}. */
    public void onPageReleased(int idx) {
    }

    /** The pager began settling from page {@code fromPos} to page {@code toPos}. */
    public void onPageSwitchStarted(int fromPos, int toPos) {
    }

    /** The pager began settling on page {@code idx}. */
    public void onPageSelected(int idx) {
    }

    /** The pager came to rest on page {@code idx}. */
    public void onPageSettled(int idx) {
    }
}
