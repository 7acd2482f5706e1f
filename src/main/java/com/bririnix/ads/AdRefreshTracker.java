package com.bririnix.ads;

import com.dalnera.service.session.UserSession;

/**
 * Counts a session's pulls to refresh of the main feed, and when the last one was, for the ads
 * that are fetched after a refresh.
 */
public final class AdRefreshTracker {
    public int refreshCount;
    public long lastRefreshTime;

    public static AdRefreshTracker forSession(UserSession session) {
        synchronized (session.components) {
            AdRefreshTracker tracker = (AdRefreshTracker) session.components.get(AdRefreshTracker.class);
            if (tracker == null) {
                tracker = new AdRefreshTracker();
                session.components.put(AdRefreshTracker.class, tracker);
            }
            return tracker;
        }
    }

    public synchronized void onFeedRefresh() {
        this.refreshCount++;
        this.lastRefreshTime = System.currentTimeMillis();
    }
}
