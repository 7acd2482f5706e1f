package com.bririnix.direct.inbox2;

/**
 * What the inbox's header row shows: the title (the chosen filter's name), the number of pending
 * message requests, and whether a filter is on.
 */
public final class InboxHeader {
    public final int pendingRequestCount;
    public final String title;
    public final boolean filtered;

    public InboxHeader(int pendingRequestCount, String title, boolean filtered) {
        this.pendingRequestCount = pendingRequestCount;
        this.title = title;
        this.filtered = filtered;
    }
}
