package com.bririnix.reels.model;

/**
 * The kind of a reel: a user's current story, a highlight kept on the profile, or one day of the
 * owner's story archive.
 */
public enum ReelStoryType {
    USER,
    HIGHLIGHT,
    ARCHIVE_DAY;

    /** The kind named by the JSON reel_type; anything unknown is a user's story. */
    public static ReelStoryType fromValue(String value) {
        if ("highlight_reel".equals(value)) {
            return HIGHLIGHT;
        }
        if ("archive_day_reel".equals(value)) {
            return ARCHIVE_DAY;
        }
        return USER;
    }
}
