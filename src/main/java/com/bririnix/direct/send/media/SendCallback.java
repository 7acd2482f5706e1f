/*
 * Runs once the thread holding a sent media item is loaded. It finds the local message by its
 * client context and stamps it with the server's item id and timestamp from the realtime event. It
 * then asks the inbox syncer to sync that thread. onError is empty, so a failed fetch leaves the
 * local message as it was.
 */
package com.bririnix.direct.send.media;

import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.thread.json.RealtimeEvent;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectMediaUploadParams;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

final class SendCallback implements ThreadFetchListener
{
	final MediaSender parent;
	final UserSession session;
	final DirectMediaUploadParams threadTarget;
	final RealtimeEvent mediaSender;
	
	SendCallback(MediaSender sender, UserSession session, DirectMediaUploadParams target, RealtimeEvent event)
	{
		parent = sender;
		this.session = session;
		threadTarget = target;
		mediaSender = event;
	}

	@Override
	public final void onError()
	{	
	}

	@Override
	public final void onThreadLoaded(DirectThread dt)
	{
		DirectThreadKey dtk = dt.getThreadKey();
		// The message is matched by the upload's messageClientContext, and the id and timestamp
		// come from the event payload.
		DirectThreadStore.getInstance(session).updateMessageByContext(dtk, DirectItemType.MEDIA, threadTarget.messageClientContext, mediaSender.payload.itemId, mediaSender.payload.timestamp);
		// Sync runs only after the store update, so the synced thread already holds the server id.
		DirectInboxSyncer.getInstance(session).syncThread(dtk);
	}
}
