/*
 * On a mute change for the fragment's own thread, sets the composer active and redraws the thread
 * view; changes for other threads are ignored.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadMuteChangedEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ThreadUpdateEventListener implements EventReceiver {
	final ThreadFragment fragment;
	
	ThreadUpdateEventListener(ThreadFragment threadFragment) {
		this.fragment = threadFragment;
	}
	
	@Override
	public final void onEvent(Event event) {
		ThreadMuteChangedEvent threadMuteChangedEvent = (ThreadMuteChangedEvent) event;
		// The event carries a thread key, so the key's thread id is compared with the fragment's
		// threadId.
		if (this.fragment.threadId.equals(threadMuteChangedEvent.threadKey.threadId)) {
			ThreadFragment.setComposerActive(this.fragment, true);
			ThreadFragment.refreshThreadView(this.fragment);
		}
	}
}
