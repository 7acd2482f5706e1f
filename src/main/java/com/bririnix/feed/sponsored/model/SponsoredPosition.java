package com.bririnix.feed.sponsored.model;

/**
 * Where a sponsored media stands when its call-to-action row is bound: its position in the feed
 * and the selected page of a carousel (the page whose link the CTA opens).
 */
public final class SponsoredPosition {
    public final int position;
    public final int carouselIndex;

    public SponsoredPosition(int position, int carouselIndex) {
        this.position = position;
        this.carouselIndex = carouselIndex;
    }
}
