package com.bririnix.mainfeed.feedloader;

import com.bririnix.login.events.LoginEvent;
import com.dalnera.common.eventbus.EventListener;

/** An account logged in again on this feed's session: the feed and the stories tray are fetched anew. */
final class LoginEventListener implements EventListener<LoginEvent> {
    final MainFeedFragment fragment;

    LoginEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(LoginEvent event) {
        if (event.session == this.fragment.userSession && this.fragment.isAdded()) {
            this.fragment.pullToRefresh(null);
        }
    }
}
