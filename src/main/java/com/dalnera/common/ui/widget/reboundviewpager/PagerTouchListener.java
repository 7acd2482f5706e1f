package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * Lets the owner of a {@link ReboundViewPager} decide, for a touch that starts at (x, y) in the
 * pager, whether the pager may take the gesture as a page drag or must leave it to its page.
 */
public abstract class PagerTouchListener {
    /** True when a horizontal drag starting at (x, y) pages the pager. */
    public abstract boolean shouldInterceptTouch(ReboundViewPager pager, float x, float y);
}
