/*
 * Maps text to a comment preview mode by exact, case-sensitive match; unknown or null input falls
 * back to NONE.
 */
package com.bririnix.feed.comments.model;

public enum CommentPreviewMode {
    COMPRESSED("compressed"),
    FULL("full"),
    NONE("none");
    
    private final String value;

    CommentPreviewMode(String value) {
        this.value = value;
    }

    public static CommentPreviewMode fromValue(String value) {
        for (CommentPreviewMode mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return NONE;
    }
}
