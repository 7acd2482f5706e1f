/*
 * Filters push events down to direct pushes for the open thread and the signed-in user, and on a
 * match schedules a thread refresh on the fragment's handler unless realtime delivery is active.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.bririnix.notifications.push.PushEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

import com.bririnix.realtimeclient.RealtimeClientManager;

final class ThreadPushListener implements EventSubscriber
{
    final ThreadFragment fragment;

    ThreadPushListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public boolean shouldHandle(final Event event)
    {
        final PushEvent pushEvent = (PushEvent) event;
        // Before the thread is loaded the fragment's thread id is used; with neither, no push
        // matches.
        final String targetId = this.fragment.thread == null ? this.fragment.threadId : this.fragment.thread.getThreadKey().threadId;
        // All three must hold: type direct, thread id from the payload equal to the target, and
        // recipient equal to the session user.
        return "direct".equals(pushEvent.type) && targetId != null && targetId.equals(ThreadKeyUtils.extractThreadId(pushEvent.payload)) && this.fragment.userSession.userId.equals(pushEvent.recipientId);
    }

    @Override
    public void onEvent(final Event event)
    {
        // Without a live realtime connection the thread has to be refreshed by hand
        if (!RealtimeClientManager.getInstance(this.fragment.userSession).isReceivingRealtime())
        {
            com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, new ThreadRefreshRunnable(this), -1528225427);
        }
    }
}
