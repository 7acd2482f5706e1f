/*
 * Event receiver that stores an activity badge event's showBadge flag in
 * NavBadgeManager.activityCount. It then recomputes the profile tab indicator, which shows while
 * that flag is set or the feed count is positive.
 */
package com.bririnix.mainactivity.navbadge;

import com.bririnix.megaphone.ActivityBadgeEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ActivityCountListener implements EventReceiver {

    final NavBadgeManager owner;

    ActivityCountListener(NavBadgeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event input) {
        ActivityBadgeEvent event = (ActivityBadgeEvent) input;
        owner.activityCount = event.showBadge;
        NavBadgeManager.updateProfileBadge(owner);
    }
}
