package com.bririnix.feed.invite;

/**
 * The kinds of com.bririnix.feed.ad.InviteEvent that the invite card posts on the bus. Values start
 * at 1 (listeners index with the value minus one). PAUSE/PAUSED and RESUME/RESUMED are one kind
 * each, under the names the poster and the listener use.
 */
public final class InviteEventType {
    public static final int IMPRESSION = 1;
    public static final int VIEW_START = 2;
    public static final int SCROLLED = 3;
    public static final int REFRESHED = 4;
    public static final int PAUSED = 5;
    public static final int RESUMED = 6;
    public static final int PAUSE = PAUSED;
    public static final int RESUME = RESUMED;

    private InviteEventType() {
    }

    /** Every kind, in order. */
    public static int[] values() {
        return new int[]{IMPRESSION, VIEW_START, SCROLLED, REFRESHED, PAUSED, RESUMED};
    }
}
