/*
 * Delayed task that, when run while still scheduled, passes its reel share type and namespace to
 * the session's DirectThreadStore queue through enqueueReelTask.
 */
package com.bririnix.direct.send.task;

import android.os.Handler;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.fragment.recipientpicker.ViewHolderRef;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.service.session.UserSession;

public final class StorySendTask extends DelayedSendTask
{
	private final String namespace;
	private final ReelShareType story;
	private final UserSession session;

	public StorySendTask(TargetKey key, String namespace, ReelShareType story, Handler handler, UserSession session, ViewHolderRef picker, int initialState)
	{
		super(key, handler, picker, initialState);
		this.namespace = namespace;
		this.story = story;
		this.session = session;
	}

	@Override
	protected final void doSend()
	{
		story.name();
		DirectThreadStore store = DirectThreadStore.getInstance(session);
		// The store is looked up per session at send time, not when the task is made.
		store.enqueueReelTask(story, namespace);
	}
}
