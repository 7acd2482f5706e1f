/*
 * Loads the store's saved seen-task list into its tasks field, using an empty list when the file
 * store yields nothing.
 */
package com.bririnix.direct.send;

import java.util.ArrayList;

final class LoadTasksRunnable implements Runnable {
	final SeenTaskStore store;

	LoadTasksRunnable(SeenTaskStore store) {
		this.store = store;
	}

	@Override
	public final void run() {
		this.store.tasks =
			this.store.taskStore
				.read(this.store.threadKey,
					false);
		if (this.store.tasks == null) {
			this.store.tasks = new SeenTaskList(new ArrayList());
		}
	}
}
