/*
 * Removes every seen task whose story id and item id both match, then swaps in a new SeenTaskList
 * and writes it under the store's thread key.
 */
package com.bririnix.direct.send;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RemoveTaskRunnable implements Runnable {
	final SeenTaskStore store;
	final String storyId;
	final String itemId;

	RemoveTaskRunnable(SeenTaskStore store, String storyId, String itemId) {
		this.store = store;
		this.storyId = storyId;
		this.itemId = itemId;
	}

	@Override
		public final void run() {
			// Copied because the store's list is read-only; removal happens on the copy.
			List<SeenTask> tasks = new ArrayList(this.store.tasks.tasks);
			Iterator iterator = tasks.iterator();
			while (iterator.hasNext()) {
				SeenTask task = (SeenTask) iterator.next();
				// The runnable's own ids must be non-null, while a task's ids may be null;
				// duplicates are all removed.
				if (storyId.equals(task.storyId) && itemId.equals(task.itemId)) {
					iterator.remove();
				}
			}

			this.store.tasks = new SeenTaskList(tasks);
			this.store.taskStore.write(this.store.threadKey, this.store.tasks);
		}
}
