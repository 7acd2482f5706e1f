/*
 * A single listening flag keeps the calls to the shared EventBus paired. The four count listeners
 * are registered together and unregistered together, and a repeated call with the same value does
 * nothing.
 */
package com.bririnix.mainactivity.navbadge;

import android.app.Activity;

import com.bririnix.megaphone.ActivityBadgeEvent;
import com.bririnix.newsfeed.events.BadgeRefreshEvent;
import com.bririnix.newsfeed.events.FeedCountEvent;
import com.bririnix.newsfeed.events.NewsfeedCountEvent;
import com.dalnera.common.events.EventBus;

/**
 * Starts and stops a NavBadgeManager's listening to the count events while the main activity is
 * on screen. When listening stops, the badges waiting to be shown are dropped.
 */
public final class BadgeLifecycle {

    final NavBadgeManager manager;
    /**
     * Starts false, so a first call with false changes nothing.
     */
    boolean listening;

    public BadgeLifecycle(NavBadgeManager manager) {
        this.manager = manager;
    }

    public final void setListening(boolean listening, Activity activity) {
        // This guard stops the same listeners from being registered twice, and stops clearing when
        // nothing was registered.
        if (this.listening == listening) {
            return;
        }
        this.listening = listening;
        EventBus bus = EventBus.instance;
        if (listening) {
            bus.register(NewsfeedCountEvent.class, manager.newsfeedListener);
            bus.register(FeedCountEvent.class, manager.feedCountListener);
            bus.register(ActivityBadgeEvent.class, manager.activityCountListener);
            bus.register(BadgeRefreshEvent.class, manager.badgeRefreshListener);
        } else {
            bus.unregister(NewsfeedCountEvent.class, manager.newsfeedListener);
            bus.unregister(FeedCountEvent.class, manager.feedCountListener);
            bus.unregister(ActivityBadgeEvent.class, manager.activityCountListener);
            bus.unregister(BadgeRefreshEvent.class, manager.badgeRefreshListener);
            // A null token removes every callback and message queued on the manager's handler, so
            // no delayed badge update runs after listening stops.
            manager.handler.removeCallbacksAndMessages(null);
            // Pending badges are dropped along with the queued work, so they are not shown when
            // listening resumes.
            manager.pendingBadges.clear();
        }
    }
}
