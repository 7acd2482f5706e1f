/*
 * Holds a token until an event arrives, then passes it with the fragment to
 * MainFeedFragment.access$2100. FacebookTokenCallback registers it for AccountLoadedEvent.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.events.Event;

public final class ConnectTokenListener implements com.dalnera.common.events.EventReceiver {
    final MainFeedFragment fragment;
    final String token;

    public ConnectTokenListener(MainFeedFragment mainFeedFragment, String token) {
        this.fragment = mainFeedFragment;
        this.token = token;
    }

    @Override
    public final void onEvent(Event event) {
        MainFeedFragment.access$2100(this.fragment, this.token);
    }
}
