/*
 * Calls DirectInboxFragment.reloadInbox for every event it receives, ignoring both the event's
 * contents and the fragment's lifecycle state.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;

final class ReloadEventListener
    implements com.dalnera.common.events.EventReceiver
{

    final DirectInboxFragment fragment;

    ReloadEventListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        DirectInboxFragment.reloadInbox(fragment);
    }
}
