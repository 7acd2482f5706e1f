/*
 * Scrolls the inbox list back to the top on any event, and does nothing when the fragment's view
 * is null.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.common.events.Event;

final class ListRefreshListener
    implements com.dalnera.common.events.EventReceiver
{

    final DirectInboxFragment fragment;

    ListRefreshListener(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final void onEvent(Event event)
    {
        DirectInboxFragment directinboxfragment = fragment;
        if (directinboxfragment.getView() != null)
        {
            ListScrollHelper.scrollToTop(directinboxfragment, directinboxfragment.getListView(), null);
        }
    }
}
