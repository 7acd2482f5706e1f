package com.bririnix.direct.inbox2;

import com.bririnix.direct.inbox.PendingInboxItem;

/**
 * What the inbox's header row shows: the title (the chosen filter's name), the number of pending
 * message requests, and whether a filter is on.
 */
public final class InboxHeader extends PendingInboxItem {
    public final int pendingRequestCount;
    public final String title;
    public final boolean filtered;

    public InboxHeader(int pendingRequestCount, String title, boolean filtered) {
        super(pendingRequestCount);
        this.pendingRequestCount = pendingRequestCount;
        this.title = title;
        this.filtered = filtered;
    }
}
