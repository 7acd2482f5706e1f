package com.dalnera.common.ui.widget.reboundviewpager;

/**
 * How far a fling may move a {@link ReboundViewPager}: PAGING, at most one page per gesture (as
 * every fling of the pager does).
 */
public enum ScrollMode {
    PAGING
}
