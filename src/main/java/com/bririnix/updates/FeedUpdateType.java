package com.bririnix.updates;

/**
 * How a FeedUpdate changes the feed: a new row, or a row that takes the place of the one of the
 * same id.
 */
public enum FeedUpdateType {
    INSERT,
    REPLACE
}
