package com.bririnix.direct.fragment.inbox;

import com.bririnix.notifications.push.PushNotificationEvent;
import com.dalnera.common.events.EventReceiver;

/**
 * Fetches the inbox when a push arrives while it is shown, so the new message appears.
 */
final class PushNotificationListener implements EventReceiver<PushNotificationEvent> {
    final DirectInboxFragment fragment;

    PushNotificationListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(PushNotificationEvent event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        if (this.fragment.isResumed()) {
            DirectInboxFragment.fetchInbox(this.fragment, false);
        }
    }
}
