/*
 * Appends one seen task: copies the store's read-only list, adds the task, swaps in a new
 * SeenTaskList, then writes it under the store's thread key.
 */
package com.bririnix.direct.send;

import java.util.ArrayList;
import java.util.List;

final class AddTaskRunnable implements Runnable {
	final SeenTaskStore store;
	final SeenTask task;

	AddTaskRunnable(SeenTaskStore store, SeenTask task) {
		this.store = store;
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.toString();
		List<SeenTask> tasks = new ArrayList(this.store.tasks.tasks);
		tasks.add(this.task);
		this.store.tasks = new SeenTaskList(tasks);
		this.store.taskStore.write(this.store.threadKey, this.store.tasks);
	}
}
