package com.bririnix.feed.config;

/**
 * The view modes a list of media is shown and prefetched in: GRID shows rows of thumbnails, FEED
 * shows each media full width, one below the other (the contextual feed that opens from a grid).
 * The other names are the same two modes as the screens call them.
 */
public final class FeedConfig {
    public static final int GRID = 0;
    public static final int FEED = 1;

    public static final int GRID_MODE = GRID;
    /** The first mode of a screen that opens as a grid (explore, hashtag and location pages). */
    public static final int PRIMARY = GRID;
    public static final int NONE = GRID;
    public static final int EXPLORE = GRID;
    public static final int PROFILE = GRID;
    public static final int PRIVATE_FEED = GRID;
    /** Explore prefetches the thumbnails of its grid. */
    public static final int PREFETCH = GRID;

    public static final int CONTEXTUAL = FEED;
    public static final int CONTEXTUAL_MODE = FEED;
    public static final int SECONDARY = FEED;
    public static final int LIST = FEED;
    public static final int MODE_LIST = FEED;
    public static final int DEFAULT = FEED;
    /** The mode the main feed prefetches its media in. */
    public static final int prefetchCount = FEED;

    private FeedConfig() {
    }
}
