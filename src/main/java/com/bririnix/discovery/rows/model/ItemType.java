package com.bririnix.discovery.rows.model;

/**
 * What an item of the explore grid shows, which decides how many grid rows it spans.
 */
public enum ItemType {
    UNKNOWN,
    MEDIA,
    CHANNEL,
    INTEREST_SELECTION,
    REELS,
    VIDEO_CAROUSEL
}
