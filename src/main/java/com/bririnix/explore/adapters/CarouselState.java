package com.bririnix.explore.adapters;

/**
 * State for a particular carousel. Tracks the position of the channel (where it is in the list on
 * the Explore page), and the currently visible slide in the carousel.
 */
public final class CarouselState {
    public final int channelPosition;
    /**
     * Starts at 0. PagerScrollListener and PageChangeListener both update it.
     */
    public int currentPage;

    public CarouselState(int channelPosition) {
        this.channelPosition = channelPosition;
        currentPage = 0;
    }
}
