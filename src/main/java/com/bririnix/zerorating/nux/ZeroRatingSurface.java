package com.bririnix.zerorating.nux;

/**
 * The surfaces where free-data users are told before video plays: stories, live, explore, the
 * feed and direct. Each keeps its own count of how often the user went on past the notice, under
 * the preference key that the surface's click listener writes.
 */
public enum ZeroRatingSurface {
    STORY("zero_rating_story_nux_count"),
    LIVE("zero_rating_live_nux_count"),
    EXPLORE("zero_rating_explore_video_nux_count"),
    FEED("zero_rating_feed_video_nux_count"),
    DIRECT("zero_rating_direct_video_nux_count");

    public final String countKey;

    ZeroRatingSurface(String countKey) {
        this.countKey = countKey;
    }
}
