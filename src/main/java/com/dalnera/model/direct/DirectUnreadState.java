package com.dalnera.model.direct;

/**
 * The number of unread Direct threads that the inbox badge shows, as its listeners receive it.
 */
public class DirectUnreadState {
    public final int unreadCount;

    public DirectUnreadState(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
