package com.dalnera.common.util.concurrent;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.task.TaskScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Hands out executors: the shared background pool, or a new scheduler of its own that runs its
 * tasks one at a time, in order.
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static ExecutorService get() {
        return BackgroundExecutors.get();
    }

    public static ExecutorService getDefault() {
        return get();
    }

    public static ExecutorService getDefaultExecutor() {
        return get();
    }

    /** A scheduler with one thread of its own, which ends after a minute idle. */
    public static TaskScheduler newExecutor() {
        final ThreadPoolExecutor serial = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        serial.allowCoreThreadTimeOut(true);
        return new TaskScheduler() {
            @Override
            public void schedule(BackgroundCallable<?> task) {
                TaskScheduler.schedule(task, (Executor) serial);
            }
        };
    }
}
