/*
 * Pairs a ReelCarouselCallback with an adapter position, so a tap handler can later call
 * setPosition with the position that was bound.
 */
package com.bririnix.explore.adapters;

public final class CarouselItemTarget {
    public final ReelCarouselCallback callback;
    public final int position;

    CarouselItemTarget(ReelCarouselCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }
}
