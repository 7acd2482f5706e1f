package com.bririnix.feed.model;

/**
 * The type of a comment as analytics names it (the comment_type of a live comment impression);
 * a comment with no type set is Normal.
 */
public enum CommentType {
    Normal("comment");

    public final String analyticsName;

    CommentType(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
