/*
 * Calls DirectInboxFragment.refreshInbox on every event, without the isResumed check that
 * ResumedEventListener applies; UpdateEventListener behaves the same way.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;

final class RefreshEventListener
    implements com.dalnera.common.events.EventReceiver
{

    final DirectInboxFragment fragment;

    RefreshEventListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        DirectInboxFragment.refreshInbox(fragment);
    }
}
