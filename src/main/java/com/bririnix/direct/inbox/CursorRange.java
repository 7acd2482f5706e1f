package com.bririnix.direct.inbox;

/**
 * A span of a thread's item cursors that is loaded, from start to end (either may be the
 * MINCURSOR / MAXCURSOR bound, or null for open).
 */
public final class CursorRange {
    public final String start;
    public final String end;

    public CursorRange(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
