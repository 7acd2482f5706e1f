package com.bririnix.feed.items;

/**
 * The viewer's feedback on a suggested media item. The states are numbered from 1, as the feed's
 * binders index by the state minus one.
 */
public final class FeedbackState {
    public static final int NONE = 1;
    public static final int POSITIVE = 2;
    public static final int NEGATIVE = 3;

    private static final int[] VALUES = {NONE, POSITIVE, NEGATIVE};

    private FeedbackState() {
    }

    /** Every state, in order. */
    public static int[] values() {
        return VALUES.clone();
    }
}
