package com.dalnera.user.follow.requests;

import android.content.Context;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.FollowChangeListener;

/**
 * Keeps the follow buttons of a feed's rows current: while the feed is resumed, a change of a user
 * (a follow or unfollow included) has the listener redraw the list.
 */
public final class FollowListRequester implements LifecycleListener {
    private final FollowChangeListener listener;
    private final EventReceiver subscriber = new EventReceiver() {
        @Override
        public void onEvent(Event event) {
            listener.refresh();
        }
    };

    public FollowListRequester(Context context, UserSession session, FollowChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        EventBus.instance.register(UserUpdateEvent.class, this.subscriber);
    }

    @Override
    public void onPause() {
        EventBus.instance.unregister(UserUpdateEvent.class, this.subscriber);
    }
}
