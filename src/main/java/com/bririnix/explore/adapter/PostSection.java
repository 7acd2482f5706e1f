package com.bririnix.explore.adapter;

/**
 * The list of a hashtag or place feed that a post is in: its top posts or its most recent ones
 * (0 stands for neither).
 */
public final class PostSection {
    public static final int TOP = 1;
    public static final int RECENT = 2;

    private PostSection() {
    }
}
