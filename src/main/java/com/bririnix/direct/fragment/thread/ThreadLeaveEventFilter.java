/*
 * Subscriber for thread-left events that accepts only those for the fragment's current thread and
 * then marks its composer inactive.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.ThreadLeftEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class ThreadLeaveEventFilter implements EventSubscriber {
	final ThreadFragment fragment;
	
	ThreadLeaveEventFilter(ThreadFragment threadFragment) {
		this.fragment = threadFragment;
	}
	
	@Override
	public final boolean shouldHandle(Event event) {
		ThreadLeftEvent threadLeftEvent = (ThreadLeftEvent) event;
		// While no thread is loaded, every event is rejected.
		return this.fragment.thread != null ? this.fragment.thread.getThreadId().equals(threadLeftEvent.threadId) : false;
	}
	
	@Override
	public final void onEvent(Event event) {
		ThreadFragment.setComposerActive(this.fragment, false);
	}
}
