package com.bririnix.feed.helpers;

/**
 * Whether a tooltip shower is showing (ACTIVE) or not; the values start at 1 so that callers can
 * use value - 1 as an index.
 */
final class ScrollState {
    static final int ACTIVE = 1;
    static final int INACTIVE = 2;

    private ScrollState() {
    }

    /** Every state once, in order. */
    static int[] values() {
        return new int[] {ACTIVE, INACTIVE};
    }
}
