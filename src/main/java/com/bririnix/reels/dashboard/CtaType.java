package com.bririnix.reels.dashboard;

/**
 * The call-to-action rows of an item's viewers list, as 1-based ints in the order values() gives
 * them: the poll's results, all of its voters, and sharing the results.
 */
public final class CtaType {
    public static final int VIEW_RESULTS = 1;
    public static final int SEE_ALL = 2;
    public static final int SHARE_POLL_RESULT = 3;

    private CtaType() {
    }

    public static int[] values() {
        return new int[]{VIEW_RESULTS, SEE_ALL, SHARE_POLL_RESULT};
    }
}
