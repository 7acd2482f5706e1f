/*
 * Carries a feed row's position into NetegoCarouselAdapter.getView, where 0 hides the top divider.
 */
package com.bririnix.feed.ad;

public final class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
