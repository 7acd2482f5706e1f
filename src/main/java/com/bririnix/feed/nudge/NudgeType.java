package com.bririnix.feed.nudge;

/**
 * The kinds of ScrollNudgeEvent that a suggested-accounts carousel hears: its list scrolled, its
 * scroll state or items changed, its screen resumed, paused or was destroyed, and the one-time
 * scroll nudge. A new list of suggested users is an item change.
 */
public final class NudgeType {
    public static final int SCROLLED = 1;
    public static final int SCROLL_STATE_CHANGED = 2;
    public static final int ITEMS_CHANGED = 3;
    public static final int RESUMED = 4;
    public static final int PAUSED = 5;
    public static final int DESTROYED = 6;
    public static final int SCROLL_NUDGE = 7;
    public static final int SUGGESTED_USERS = ITEMS_CHANGED;

    private NudgeType() {
    }
}
