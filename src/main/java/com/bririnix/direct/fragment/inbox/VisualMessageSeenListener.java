/*
 * Takes any event it is registered for, of any Event type, and refreshes the inbox through
 * DirectInboxFragment.refreshInbox, but only while the fragment is resumed.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class VisualMessageSeenListener implements EventReceiver {
    final DirectInboxFragment fragment;

    VisualMessageSeenListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        if (this.fragment.isResumed()) {
            DirectInboxFragment.refreshInbox(this.fragment);
        }
    }
}
