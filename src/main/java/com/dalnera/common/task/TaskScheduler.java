package com.dalnera.common.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Something that runs tasks for its owner (a screen runs them while it lives). INSTANCE runs them
 * on the shared background pool; schedule(task, executor) runs one on the given executor.
 */
public interface TaskScheduler {
    TaskScheduler INSTANCE = new TaskScheduler() {
        @Override
        public void schedule(BackgroundCallable<?> task) {
            AnalyticsPoster.schedule(task, AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    void schedule(BackgroundCallable<?> task);

    default void schedule(BackgroundTask task) {
        schedule(new TaskAdapter(task));
    }

    static void schedule(BackgroundCallable<?> task, Executor executor) {
        AnalyticsPoster.schedule(task, executor);
    }

    static void schedule(BackgroundTask task, Executor executor) {
        AnalyticsPoster.schedule(new TaskAdapter(task), executor);
    }

    /** Runs a BackgroundTask as a BackgroundCallable. */
    final class TaskAdapter extends BackgroundCallable<Void> {
        private final BackgroundTask task;

        TaskAdapter(BackgroundTask task) {
            this.task = task;
        }

        @Override
        public Void call() {
            this.task.run();
            return null;
        }

        @Override
        public void onStart() {
            this.task.onStart();
        }

        @Override
        public void onFinish() {
            this.task.onFinish();
        }
    }
}
