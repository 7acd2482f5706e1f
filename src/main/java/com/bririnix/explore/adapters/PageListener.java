package com.bririnix.explore.adapters;

/**
 * Callback interface that clients implement to be notified on page changes.
 */
public interface PageListener {

    /**
     * holder belongs to next after a scroll, but to prev after a click.
     */
    void onPageChanged(CarouselViewHolder holder, int prev, int next);
}
