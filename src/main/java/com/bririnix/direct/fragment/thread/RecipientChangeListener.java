/*
 * Forwards presence updates to the thread fragment when they concern the only recipient of a
 * single-recipient thread; events for other users or for threads with more recipients are dropped.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.ad.model.PresenceEnvelope;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class RecipientChangeListener implements EventReceiver
{
    final ThreadFragment fragment;

    RecipientChangeListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void onEvent(final Event event)
    {
        // Each received event must be a PresenceEnvelope or this cast throws.
        final PresenceEnvelope presenceEnvelope = (PresenceEnvelope) event;
        if (ThreadFragment.hasSingleRecipient(this.fragment))
        {
            final String recipientId = this.fragment.thread.getRecipients().get(0).id;
            // A null recipient id never matches.
            if (recipientId != null && recipientId.equals(presenceEnvelope.userId))
            {
                ThreadFragment.updatePresence(this.fragment, presenceEnvelope.userId, presenceEnvelope.presence);
            }
        }
    }
}
