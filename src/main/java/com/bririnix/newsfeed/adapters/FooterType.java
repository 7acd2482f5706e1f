package com.bririnix.newsfeed.adapters;

/**
 * The kinds of "see all" footer rows of the activity feed, as 1-based int types (SeeAllItem.type):
 * suggested people, the chronological likes and follows, and recommended accounts.
 */
public final class FooterType {
    public static final int SUGGESTIONS = 1;
    public static final int CHRONO_LIKES = 2;
    public static final int CHRONO_FOLLOWS = 3;
    public static final int RECOMMENDED = 4;

    private static final int[] VALUES = {SUGGESTIONS, CHRONO_LIKES, CHRONO_FOLLOWS, RECOMMENDED};

    private FooterType() {
    }

    /** Every type, in order. */
    public static int[] values() {
        return VALUES.clone();
    }
}
