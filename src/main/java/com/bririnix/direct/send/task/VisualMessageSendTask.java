/*
 * Delayed task that sends a visual message to a share target. When run while still scheduled, it
 * builds a VisualMessageSendOperation from the target's visual message target, the thread id, the
 * session's store and that store's context. It then queues the operation on the store's
 * visualMediaCoordinator.
 */
package com.bririnix.direct.send.task;

import android.os.Handler;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.VisualMessageSendOperation;
import com.bririnix.direct.fragment.recipientpicker.ViewHolderRef;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSession;

public final class VisualMessageSendTask extends DelayedSendTask
{
	private final String threadId;
	/**
	 * Public so callers can read which target the task sends to.
	 */
	public final DirectShareTarget shareTarget;
	private final UserSession session;

	public VisualMessageSendTask(TargetKey key, String threadId, DirectShareTarget shareTarget, Handler handler, UserSession session, ViewHolderRef picker, int initialState)
	{
		super(key, handler, picker, initialState);
		this.threadId = threadId;
		this.shareTarget = shareTarget;
		this.session = session;
	}

	@Override
	protected final void doSend()
	{
		DirectThreadStore store = DirectThreadStore.getInstance(session);
		DirectVisualMessageTarget target = shareTarget.getVisualMessageTarget();
		String id = threadId;
		// The operation is only queued here; the coordinator decides when it runs.
		store.visualMediaCoordinator.enqueue(new VisualMessageSendOperation(target, id, store, store.context));
	}
}
