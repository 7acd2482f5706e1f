/*
 * Maps text to a sort order by exact match on each constant's value, so "recent" gives LATEST_TOP;
 * anything else, including null, gives NOT_SET.
 */
package com.bririnix.feed.comments.model;

public enum CommentSortOrder {
    RANKED("popular"),
    LATEST_TOP("recent"),
    NOT_SET("undefined");
    
    public final String value;

    CommentSortOrder(String value) {
        this.value = value;
    }

    public static CommentSortOrder fromValue(String value) {
        for (CommentSortOrder mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return NOT_SET;
    }
}
