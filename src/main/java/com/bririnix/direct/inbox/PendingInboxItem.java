package com.bririnix.direct.inbox;

/**
 * An entry of the inbox that leads to the pending message requests: how many requests wait.
 */
public class PendingInboxItem {
    public final int requestCount;

    public PendingInboxItem(int requestCount) {
        this.requestCount = requestCount;
    }
}
