/*
 * Keeps one thread's seen tasks in memory and in a file store. The constructor builds a serial
 * executor and queues the initial load on it, so work queued on that executor afterwards runs only
 * after the load. tasks is volatile, so a list swapped in on the executor's thread is visible to
 * readers on other threads.
 */
package com.bririnix.direct.send;

import android.content.Context;

import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.dalnera.common.storage.file.FileStore;
import com.dalnera.common.util.executor.ExecutorConfig;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.executor.SerialExecutor;
import com.dalnera.common.util.executor.SerialExecutorBuilder;

import java.util.concurrent.Executor;

public class SeenTaskStore {
	private static final Class<?> ownerClass = SeenTaskStore.class;
	public volatile SeenTaskList tasks;
	public final String threadKey;
	public final FileStore<SeenTaskList> taskStore;
	public final Executor executor;

	public SeenTaskStore(Context context, String threadKey) {
		this.threadKey = threadKey;
		this.taskStore = new FileStore<SeenTaskList>(context, "direct_story_mark_seen_task_store", new SeenTaskListSerializer(this));
		SerialExecutorBuilder builder = new SerialExecutorBuilder(ExecutorConfig.DEFAULT, BackgroundExecutors.get());
		builder.name = ownerClass.getSimpleName();
		this.executor = new SerialExecutor(builder);
		executor.execute(RunnableWrapper.wrap(new LoadTasksRunnable(this), -1442349644));
	}
}
