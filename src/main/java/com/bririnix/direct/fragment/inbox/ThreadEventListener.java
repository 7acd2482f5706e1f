/*
 * Calls RequestsFragment.refreshRequests on every event, so the requests list is refreshed
 * whatever the event carries.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.common.events.Event;

final class ThreadEventListener
    implements com.dalnera.common.events.EventReceiver
{

    final RequestsFragment fragment;

    ThreadEventListener(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        RequestsFragment.refreshRequests(fragment);
    }
}
