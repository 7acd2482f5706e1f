/*
 * Refreshes the inbox only while the fragment is resumed; events that arrive at other times are
 * dropped, not deferred.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;

final class ResumedEventListener
    implements com.dalnera.common.events.EventReceiver
{

    final DirectInboxFragment fragment;

    ResumedEventListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        if (fragment.isResumed())
        {
            DirectInboxFragment.refreshInbox(fragment);
        }
    }
}
