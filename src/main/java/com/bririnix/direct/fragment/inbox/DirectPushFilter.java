/*
 * Filters push notifications for the inbox and, when realtime delivery is not active, queues a
 * reload of the inbox threads.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.notifications.push.PushNotificationEvent;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.events.Event;

final class DirectPushFilter
    implements com.dalnera.common.events.EventSubscriber
{

    final DirectInboxFragment fragment;

    DirectPushFilter(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }

    @Override
    public final boolean shouldHandle(Event event)
    {
        // The cast assumes only PushNotificationEvent instances reach this subscriber; any other
        // Event throws ClassCastException.
        PushNotificationEvent pushnotificationevent = (PushNotificationEvent)event;
        // Both conditions must hold: the type is "direct" and the recipientId equals the session's
        // userId.
        return "direct".equals(pushnotificationevent.type) && fragment.session.userId.equals(pushnotificationevent.recipientId);
    }

    @Override
    public final void onEvent(Event event)
    {
        // While realtime is receiving, nothing is queued; otherwise a ResumeRefreshRunnable is
        // passed with the fragment's handler to e.a.
        if (!RealtimeClientManager.getInstance(fragment.session).isReceivingRealtime())
        {
            com.facebook.tools.dextr.runtime.a.e.a(fragment.handler, new ResumeRefreshRunnable(this), -1888414140);
        }
    }
}
