package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * How far a fling may move a {@link ReboundViewPager}. Without a mode a fast fling can pass
 * several pages; PAGING moves at most one page per gesture.
 */
public enum ScrollMode {
    PAGING
}
