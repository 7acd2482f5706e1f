/*
 * Event receiver that ignores the event's content and reruns NavBadgeManager.showNewsTabBadge
 * whenever a badge refresh event arrives.
 */
package com.bririnix.mainactivity.navbadge;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class BadgeRefreshListener implements EventReceiver {

    final NavBadgeManager owner;

    BadgeRefreshListener(NavBadgeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event input) {
        NavBadgeManager.showNewsTabBadge(owner);
    }
}
