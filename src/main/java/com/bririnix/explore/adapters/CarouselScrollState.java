/*
 * Holds the carousel's first fully visible position, written while scrolling and read back when
 * the carousel row is rebound.
 */
package com.bririnix.explore.adapters;

public final class CarouselScrollState {
    int lastVisiblePosition;
    private int initialPosition;

    public CarouselScrollState(int i) {
        this.initialPosition = i;
    }
}
