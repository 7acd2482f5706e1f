package com.dalnera.common.tasks;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs its tasks one after another, in the order they were added, on its own executor. clear()
 * drops the tasks that have not started yet.
 */
public final class TaskQueue {
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final Deque<Runnable> pending = new ArrayDeque<>();

    public final void add(Runnable task) {
        synchronized (this.pending) {
            this.pending.add(task);
        }
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (TaskQueue.this.pending) {
                    next = TaskQueue.this.pending.poll();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    public final void clear() {
        synchronized (this.pending) {
            this.pending.clear();
        }
    }
}
