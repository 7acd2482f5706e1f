package com.bririnix.direct.fragment.inbox;

import com.dalnera.base.fragment.ScrollToTopHelper;
import com.dalnera.common.eventbus.Event;

/**
 * Scrolls the inbox list to the top on any event it receives.
 */
final class ListRefreshListener
    implements com.dalnera.common.eventbus.EventSubscriber2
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
        // Skipped while the fragment has no view, since there is no list to scroll.
        if (directinboxfragment.getView() != null)
        {
            ScrollToTopHelper.scrollToTop(directinboxfragment, directinboxfragment.getListView(), null);
        }
    }
}
