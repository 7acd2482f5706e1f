/*
 * Lookup table for switching over ScrollState constants. The slot one below ACTIVE holds 1, the
 * slot one below INACTIVE holds 2, and every other slot stays 0. A NoSuchFieldError for either
 * constant is swallowed, leaving that slot at 0.
 */
package com.bririnix.feed.helpers;

// Maps ScrollState constants to switch indices.
public final class ScrollStateIndexMap {
    public static final int[] SWITCH_MAP = new int[ScrollState.values().length];

    static {
        try {
            SWITCH_MAP[ScrollState.ACTIVE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[ScrollState.INACTIVE - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
