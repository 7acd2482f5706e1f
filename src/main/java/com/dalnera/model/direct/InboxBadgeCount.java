package com.dalnera.model.direct;

/**
 * The number shown on the direct inbox badge, with where the update came from.
 */
public class InboxBadgeCount {
    public final int count;
    public final String source;

    public InboxBadgeCount(int count, String source) {
        this.count = count;
        this.source = source;
    }
}
