package com.bririnix.reels.viewer;

/**
 * The viewer's modes, as 1-based ints in the order values() gives them; ReelViewerModeSwitchMap
 * turns each into its switch case.
 */
public final class ReelViewerMode {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int FIFTH = 5;

    private ReelViewerMode() {
    }

    public static int[] values() {
        return new int[]{FIRST, SECOND, THIRD, FOURTH, FIFTH};
    }
}
