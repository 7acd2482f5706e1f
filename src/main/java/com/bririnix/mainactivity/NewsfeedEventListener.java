package com.bririnix.mainactivity;

import com.bririnix.mainactivity.navbadge.NavBadgeManager;
import com.bririnix.newsfeed.events.NewsfeedVisibilityEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

/**
 * Copies the visibility flag onto the badge manager, and hides the news tab badge whenever the
 * feed turns visible; turning hidden changes nothing.
 */
final class NewsfeedEventListener implements EventReceiver {
    final TabAvatarController owner;

    NewsfeedEventListener(TabAvatarController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast holds because register() subscribes this listener only to
        // NewsfeedVisibilityEvent.
        NewsfeedVisibilityEvent visibilityEvent = (NewsfeedVisibilityEvent) event;
        NavBadgeManager navBadgeManager = owner.tabState;
        NavBadgeManager badgeManager = navBadgeManager;
        badgeManager.visible = visibilityEvent.visible;
        if (badgeManager.visible) {
            navBadgeManager.newsTab.hide();
        }
    }
}
