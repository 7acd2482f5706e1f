/*
 * Records a failed send by marking the partial message failed in the session's thread store, then
 * asking the inbox syncer to refresh that thread.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

public final class DirectSendHelper {
	public static void send(UserSession session,
			DirectThreadKey threadKey,
			DirectMessage partial,
			SendError error) {
		DirectThreadStore store = DirectThreadStore.getInstance(session);
		// A null error throws NullPointerException before the message is marked or the thread
		// refreshed.
		if(error == null) {
			throw new NullPointerException();
		} else {
			store.markMessageFailed(threadKey, partial, error);
			DirectInboxSyncer.getInstance(session).refreshThread(threadKey);
		}

	}
}
