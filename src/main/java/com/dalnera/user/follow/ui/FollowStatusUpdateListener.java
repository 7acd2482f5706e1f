package com.dalnera.user.follow.ui;

import android.content.Context;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.listener.FollowListener;

/**
 * Registered for {@link UserUpdateEvent}s while a list is shown: when an updated user is one the
 * list holds (a follow or unfollow elsewhere), the list is redrawn.
 */
public class FollowStatusUpdateListener implements EventReceiver<Event> {
    protected final Context context;
    protected final UserSession session;
    private final FollowListener listener;

    public FollowStatusUpdateListener(Context context, UserSession session, FollowListener listener) {
        this.context = context;
        this.session = session;
        this.listener = listener;
    }

    public void onUserUpdated(UserUpdateEvent event) {
        User user = event.user;
        if (user != null && this.listener.containsUser(user.id)) {
            this.listener.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(Event event) {
        onUserUpdated((UserUpdateEvent) event);
    }
}
