/*
 * Enqueues a new MarkItemSeenRequest on the holder's cache queue for each task in the store's
 * current list, built with the holder's session and seen-task store.
 */
package com.bririnix.direct.send;

import java.util.Iterator;

public final class ReplaySeenRunnable implements Runnable {
	final SeenTaskStore store;
	final MutationHolder holder;

	public ReplaySeenRunnable(SeenTaskStore store, MutationHolder holder) {
		this.store = store;
		this.holder = holder;
	}

	@Override
	public final void run() {
		MutationHolder holder = this.holder;
		Iterator<SeenTask> taskIter = this.store.tasks.tasks.iterator();

		while(taskIter.hasNext()) {
			SeenTask task = taskIter.next();
			holder.mutation.cacheQueue.enqueue(new MarkItemSeenRequest(holder.mutation.session, holder.mutation.seenTaskStore, task));
		}

	}
}
