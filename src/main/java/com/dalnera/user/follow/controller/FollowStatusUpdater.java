package com.dalnera.user.follow.controller;

import android.content.Context;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.UserUpdateEvent;
import com.dalnera.user.follow.FollowStatusListener;

/**
 * Keeps a screen's follow buttons current: while the screen is resumed, every change of a user
 * (a follow or unfollow included, posted as a UserUpdateEvent) tells the listener to redraw.
 */
public final class FollowStatusUpdater implements LifecycleListener {
    private final FollowStatusListener listener;
    private final EventReceiver subscriber = new EventReceiver() {
        @Override
        public void onEvent(Event event) {
            listener.onFollowStatusChanged();
        }
    };

    public FollowStatusUpdater(Context context, UserSession session, FollowStatusListener listener) {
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
