package com.bririnix.explore.adapters;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

/**
 * ViewHolder wrapping the {@link HorizontalRecyclerPager} that displays slides in the carousel.
 */
public final class PagerHolder {
    /**
     * Stored as the carousel view's tag; getView reads it back.
     */
    public final HorizontalRecyclerPager pager;

    PagerHolder(HorizontalRecyclerPager pager) {
        this.pager = pager;
    }
}
