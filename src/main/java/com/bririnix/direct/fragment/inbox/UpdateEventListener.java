/*
 * Calls DirectInboxFragment.refreshInbox on every event, whatever the fragment's state, unlike
 * ResumedEventListener.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;

final class UpdateEventListener
    implements com.dalnera.common.events.EventReceiver
{

    final DirectInboxFragment fragment;

    UpdateEventListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        DirectInboxFragment.refreshInbox(fragment);
    }
}
