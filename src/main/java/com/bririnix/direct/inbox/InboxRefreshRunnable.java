/*
 * Refreshes the session's inbox through DirectInboxSyncer and then upserts the thread carried by
 * the stored activity event into the session's thread store. Both steps run, in that order, on
 * whichever thread runs this Runnable.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.inbox.sync.DirectInboxSyncer;

public final class InboxRefreshRunnable
    implements Runnable
{
	final com.dalnera.service.session.UserSession session;
	final com.bririnix.direct.thread.json.ThreadActivityEvent task;

    public InboxRefreshRunnable(com.dalnera.service.session.UserSession userSession, com.bririnix.direct.thread.json.ThreadActivityEvent threadActivityEvent)
    {
        session = userSession;
        task = threadActivityEvent;
    }

    @Override
    public final void run()
    { 
        DirectInboxSyncer.getInstance(session).refresh();
        DirectThreadStore.getInstance(session).upsertThreadFromUpdate(task);
    }
}
