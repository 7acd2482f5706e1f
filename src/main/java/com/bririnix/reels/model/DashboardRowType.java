package com.bririnix.reels.model;

/**
 * The kinds of the story dashboard's notice rows, as 1-based ints in the order values() gives
 * them; CtaSwitchMaps turns each into the case that picks the row's description.
 */
public final class DashboardRowType {
    public static final int HEADER = 1;
    public static final int ITEM = 2;
    public static final int FOOTER = 3;

    private DashboardRowType() {
    }

    public static int[] values() {
        return new int[]{HEADER, ITEM, FOOTER};
    }
}
