/*
 * Reacts to thread-updated events for the visual viewer. It acts only when the event's thread id
 * equals the viewer session's user id. In that case it replaces the pager's item with one built
 * from the event's thread and has the expiring media loader prefetch for the pager. It then fires
 * and clears the pending callback and clears the loading state.
 */
package com.bririnix.direct.fragment.visual;

import com.bririnix.direct.model.DirectThreadItem;
import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.inbox.ExpiringMediaLoader;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;

final class ThreadUpdateListener
    implements EventListener
{

    final VisualMessageFragment fragment;

    ThreadUpdateListener(VisualMessageFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onEvent(Event event)
    {
        // The cast assumes that only ThreadUpdatedEvent is delivered to this listener; any other
        // Event type throws ClassCastException.
        ThreadUpdatedEvent updatedEvent = (ThreadUpdatedEvent)event;
        if (!updatedEvent.threadId.equals(fragment.viewerSession.getUserId()))
        {
            return;
        }
        fragment.pager.setItem(DirectThreadItem.fromThreads(updatedEvent.thread));
        ExpiringMediaLoader.getInstance(fragment.userSession).prefetch(fragment.pager);
        if (fragment.pendingCallback != null)
        {
            fragment.pendingCallback.onComplete();
            // Cleared right after firing, so a later update event does not complete the same
            // callback again.
            fragment.pendingCallback = null;
        }
        VisualMessageFragment.clearLoadingState(fragment);
    }
}
