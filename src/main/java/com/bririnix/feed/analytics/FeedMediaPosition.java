package com.bririnix.feed.analytics;

import com.bririnix.feed.items.FeedItem;

/**
 * Where an analytics event happened in a media: the media, and the index of its carousel child
 * (-1 for media that is no carousel).
 */
public final class FeedMediaPosition {
    public final FeedItem media;
    public final int carouselIndex;

    public FeedMediaPosition(FeedItem media, int carouselIndex) {
        this.media = media;
        this.carouselIndex = carouselIndex;
    }
}
