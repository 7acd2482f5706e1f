package com.bririnix.feed.sponsored.cta;

/**
 * Where the ad of a call-to-action bar sits: its position in the feed and its carousel child.
 */
public final class CtaPosition {
    public final int position;
    public final int carouselIndex;

    public CtaPosition(int position, int carouselIndex) {
        this.position = position;
        this.carouselIndex = carouselIndex;
    }
}
