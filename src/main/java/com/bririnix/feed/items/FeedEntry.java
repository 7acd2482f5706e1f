package com.bririnix.feed.items;

/**
 * An entry of a feed that shows one media with a caption.
 */
public interface FeedEntry {
    String getCaption();

    boolean isVideo();
}
