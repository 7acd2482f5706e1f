/*
 * Stateless marker placed at index 0 of the adapter's list to stand for the NUX header.
 */
package com.bririnix.netego.carousel;

final class SpinnerItem {
    public SpinnerItem() {
        super();
    }
}
