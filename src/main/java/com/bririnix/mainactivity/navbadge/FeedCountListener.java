/*
 * Event receiver that stores a feed count event's count in NavBadgeManager.feedCount. It then
 * recomputes the profile tab indicator, which shows while that count is positive or the activity
 * flag is set.
 */
package com.bririnix.mainactivity.navbadge;

import com.bririnix.newsfeed.events.FeedCountEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class FeedCountListener implements EventReceiver {

    final NavBadgeManager owner;

    FeedCountListener(NavBadgeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event input) {
        FeedCountEvent event = (FeedCountEvent) input;
        owner.feedCount = event.count;
        NavBadgeManager.updateProfileBadge(owner);
    }
}
