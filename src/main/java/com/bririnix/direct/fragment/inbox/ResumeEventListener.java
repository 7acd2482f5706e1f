/*
 * Event receiver that refreshes the inbox thread list on each event, but only while the fragment
 * is resumed; events that arrive otherwise are dropped, not saved for later.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ResumeEventListener implements EventReceiver {
    final DirectInboxFragment fragment;

    ResumeEventListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        if(this.fragment.isResumed()) {
            DirectInboxFragment.refreshThreads(this.fragment);
        }
    }
}
