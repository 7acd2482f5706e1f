package com.bririnix.discovery.carousel.model;

import com.bririnix.feed.carousel.ItemMetadata;
import com.bririnix.feed.items.FeedItem;

/**
 * One item of an explore carousel: its media, whether the media plays by itself when it is the
 * active item, and where it came from (for analytics).
 */
public class CarouselItem {
    public FeedItem media;
    public boolean autoplay;
    public ItemMetadata metadata;
}
