package com.bririnix.direct.fragment.inbox;

import com.bririnix.login.events.LoginEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Fetches the inbox of the account that has just logged in.
 */
final class LoginListener implements EventSubscriber2<LoginEvent> {
    final DirectInboxFragment fragment;

    LoginListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(LoginEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.fetchInbox(this.fragment, true);
    }
}
