package com.dalnera.common.util.concurrent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed tasks one at a time on a single background thread. A task scheduled again replaces
 * its pending run, and cancel drops it, so a burst of schedules can be debounced.
 */
public final class SerialScheduler {
    private static SerialScheduler instance;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<Runnable, ScheduledFuture<?>> pending = new HashMap<>();

    private SerialScheduler() {
    }

    public static synchronized SerialScheduler getInstance() {
        if (instance == null) {
            instance = new SerialScheduler();
        }
        return instance;
    }

    /** Runs the task once, delayMs from now, replacing any pending run of it. */
    public synchronized void schedule(final Runnable task, long delayMs) {
        cancel(task);
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = executor.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (SerialScheduler.this) {
                    if (pending.get(task) == self[0]) {
                        pending.remove(task);
                    }
                }
                task.run();
            }
        }, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
        pending.put(task, self[0]);
    }

    /** Drops the task's pending run, if it has not started. */
    public synchronized void cancel(Runnable task) {
        ScheduledFuture<?> future = pending.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }
}
