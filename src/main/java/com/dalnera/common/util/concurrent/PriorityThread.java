package com.dalnera.common.util.concurrent;

import android.os.Process;

/**
 * A thread that runs its task at the given Android thread priority (a nice value, as in
 * android.os.Process: lower runs sooner).
 */
public final class PriorityThread extends Thread {
    private final int priority;

    public PriorityThread(Runnable task, String name, int priority) {
        super(task, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
