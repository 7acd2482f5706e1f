package com.bririnix.newsfeed.badge;

import com.bririnix.newsfeed.events.NewsfeedSeenEvent;
import com.dalnera.common.events.EventBus;

/**
 * The news tab's badge as the user sees it: marking it seen records when, and tells the tab bar
 * and the news screen (NewsfeedSeenEvent) that its counts are spent.
 */
public final class NewsBadgeStore {

    public static final NewsBadgeStore instance = new NewsBadgeStore();

    /** When the badge was last seen, in ms since the epoch; 0 before the first time. */
    public long lastSeenTime;

    public final void markSeen() {
        lastSeenTime = System.currentTimeMillis();
        EventBus.instance.post(new NewsfeedSeenEvent());
    }
}
