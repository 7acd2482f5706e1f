package com.dalnera.common.util.executor;

import android.os.Process;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time, in the order they were given, on the threads of another executor
 * (usually the shared background pool): a task starts only after the one before it ended. Each
 * task runs at the config's thread priority and under the builder's name.
 */
public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final int threadPriority;
    private final String name;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public SerialExecutor(SerialExecutorBuilder builder) {
        this.executor = builder.executor;
        this.threadPriority = builder.config.threadPriority;
        this.name = builder.name;
    }

    @Override
    public synchronized void execute(final Runnable task) {
        tasks.add(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String threadName = thread.getName();
                int tid = Process.myTid();
                int priority = Process.getThreadPriority(tid);
                thread.setName(name);
                Process.setThreadPriority(threadPriority);
                try {
                    task.run();
                } finally {
                    Process.setThreadPriority(priority);
                    thread.setName(threadName);
                    scheduleNext();
                }
            }
        });
        if (!running) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        Runnable next = tasks.poll();
        running = next != null;
        if (next != null) {
            executor.execute(next);
        }
    }
}
