package com.dalnera.model.direct;

/**
 * The number shown on the direct inbox badge, with where the update came from.
 */
public class InboxBadgeCount extends DirectUnreadState {
    public final int count;
    public final String source;

    public InboxBadgeCount(int count, String source) {
        super(count);
        this.count = count;
        this.source = source;
    }
}
