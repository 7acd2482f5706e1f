package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * A page listener that hears of a page change as {@code onPageChanged(newPage, oldPage)}, new
 * page first; the other events are there to override as needed.
 */
public abstract class SimplePagerListener implements PageChangeListener {
    @Override
    public void onPageSwitched(int from, int to) {
        onPageChanged(to, from);
    }

    /** The current page became {@code position}; it was {@code previousPosition}. */
    public void onPageChanged(int position, int previousPosition) {
    }
}
