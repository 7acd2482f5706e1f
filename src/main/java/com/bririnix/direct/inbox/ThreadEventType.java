package com.bririnix.direct.inbox;

/**
 * The states a thread's composer reports in a ComposerStateEvent (1-based).
 */
public final class ThreadEventType {
    public static final int OPENED = 1;
    public static final int UPDATED = 2;
    public static final int REFRESHED = 3;
    public static final int CLOSED = 4;

    private ThreadEventType() {
    }

    /** Every state, in order. */
    public static int[] values() {
        return new int[]{OPENED, UPDATED, REFRESHED, CLOSED};
    }
}
