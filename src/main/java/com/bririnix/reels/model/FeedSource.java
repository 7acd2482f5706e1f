package com.bririnix.reels.model;

/**
 * Where the story viewer was opened from. moduleName names the entry point in analytics and
 * image loads; reels opened from a tray are already in the reel cache.
 */
public enum FeedSource {
    MAIN_FEED_TRAY("reel_feed_timeline", true),
    IN_FEED_TRAY("reel_feed_timeline_item", true),
    VERTICAL_STORY_TRAY("reel_vertical_tray", true),
    PROFILE("reel_profile", false),
    PROFILE_HIGHLIGHTS_TRAY("reel_highlight_profile", false),
    ARCHIVE("reel_archive", false),
    CALENDAR("reel_archive_calendar", false),
    DASHBOARD("reel_dashboard", false),
    EXPLORE("reel_explore", false),
    EXPLORE_FEED_ITEM_HEADER("reel_explore_feed_item_header", false),
    FEED_ITEM_HEADER("reel_feed_item_header", false),
    SEARCH_ITEM_HEADER("reel_search_item_header", false),
    HASHTAG_FEED("reel_hashtag_feed", false),
    LOCATION_FEED("reel_location_feed", false),
    DISCOVER_PEOPLE("reel_discover_people", false),
    DIRECT("reel_direct", false),
    DIRECT_STORY_RESHARE("reel_direct_story_reshare", false),
    TOP_LIVE("reel_top_live", false),
    PUSH_NOTIFICATION("reel_push_notification", false),
    IN_APP_NOTIFICATION("reel_in_app_notification", false);

    public final String moduleName;
    public final String avatarLoadTag;
    private final boolean cached;

    FeedSource(String moduleName, boolean cached) {
        this.moduleName = moduleName;
        this.avatarLoadTag = moduleName + "_avatar";
        this.cached = cached;
    }

    /** Whether the reels shown come from the tray, and so are already in the reel cache. */
    public boolean isCached() {
        return cached;
    }

    /** The name the live viewer reads isCached under. */
    public boolean getState() {
        return isCached();
    }

    /** Whether owners' badges (verified, promoted) are shown: everywhere but in a direct reshare. */
    public boolean showsBadges() {
        return this != DIRECT_STORY_RESHARE;
    }

    public boolean isEligible() {
        return showsBadges();
    }
}
