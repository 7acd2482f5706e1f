package com.bririnix.feed.mode;

/**
 * How a tabbed feed shows its media: as a grid of thumbnails or as full feed rows.
 */
public enum ViewMode {
    GRID,
    FEED
}
