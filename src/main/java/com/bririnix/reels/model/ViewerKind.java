package com.bririnix.reels.model;

/**
 * The 1-based kinds of a {@link ViewerRow}: one user, or the aggregate of a multi-author story.
 */
public final class ViewerKind {
    public static final int USER = 1;
    public static final int AGGREGATE = 2;

    private static final int[] VALUES = {USER, AGGREGATE};

    private ViewerKind() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
