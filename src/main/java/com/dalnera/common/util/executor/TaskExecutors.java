package com.dalnera.common.util.executor;

import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Where background tasks run: get is the shared background pool, defaultExecutor the scheduler
 * that runs tasks on it.
 */
public final class TaskExecutors {
    public static final TaskScheduler defaultExecutor = TaskScheduler.INSTANCE;

    private TaskExecutors() {
    }

    public static ExecutorService get() {
        return BackgroundExecutors.get();
    }
}
