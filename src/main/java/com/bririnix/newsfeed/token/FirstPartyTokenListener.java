package com.bririnix.newsfeed.token;

import android.content.Context;

import com.bririnix.token.FacebookTokenEvent;
import com.bririnix.token.FacebookTokenStore;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.common.events.EventBus;

/**
 * Waits for the device's Facebook token that the feed asked for, syncs it once it arrives, and then
 * stops listening.
 */
public final class FirstPartyTokenListener implements EventListener<FacebookTokenEvent> {
    private final Context context;
    private final com.dalnera.service.session.UserSession session;

    public FirstPartyTokenListener(Context context, com.dalnera.service.session.UserSession session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void onEvent(FacebookTokenEvent event) {
        EventBus.instance.unregister(FacebookTokenEvent.class, this);
        FirstPartyTokenSync.sync(this.context, this.session, FacebookTokenStore.getInstance().getToken());
    }
}
