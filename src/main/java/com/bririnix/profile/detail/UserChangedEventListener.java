/*
 * Replaces the fragment's user with the instance carried by a FollowChangedEvent, but only when
 * that user equals the current one, so the fragment holds the newest copy.
 */
package com.bririnix.profile.detail;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.user.account.FollowChangedEvent;

final class UserChangedEventListener implements EventSubscriber {
    final EditProfileFragment fragment;

    UserChangedEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        FollowChangedEvent event2 = (FollowChangedEvent) event;
        // Matching relies on User.equals, not on identity.
        return event2.user.equals(this.fragment.user);
    }

    @Override
    public final void onEvent(Event event) {
        FollowChangedEvent event2 = (FollowChangedEvent) event;
        this.fragment.user = event2.user;
    }
}
