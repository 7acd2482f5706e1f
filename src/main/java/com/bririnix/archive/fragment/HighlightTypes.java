package com.bririnix.archive.fragment;

/**
 * The kinds of highlight edit a HashtagClickListener stands for.
 */
public final class HighlightTypes {
    /** A highlight made from, or edited with, one story item. */
    public static final int TYPE_STORY_HIGHLIGHT = 1;

    private HighlightTypes() {
    }
}
