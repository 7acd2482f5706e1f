/*
 * Subscriber that accepts only push notifications aimed at the news tab and refreshes that
 * session's newsfeed in response; while the controller has no session, accepted events do nothing.
 */
package com.bririnix.mainactivity;

import com.bririnix.newsfeed.refresh.NewsfeedRefresher;
import com.bririnix.notifications.push.PushNotification;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class NewsTabPushListener implements EventSubscriber {
    final TabAvatarController owner;

    NewsTabPushListener(TabAvatarController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        // With the literal on the left, a null tab field simply fails the match instead of
        // throwing.
        return "newstab".equals(((PushNotification) event).tab);
    }

    @Override
    public final void onEvent(Event event) {
        if (owner.session != null) {
            NewsfeedRefresher.forSession(owner.session).refresh();
        }
    }
}
