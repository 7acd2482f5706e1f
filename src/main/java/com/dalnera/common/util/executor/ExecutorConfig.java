package com.dalnera.common.util.executor;

import android.os.Process;

/**
 * How a {@link SerialExecutor} runs its tasks: at which thread priority (android.os.Process
 * values). DEFAULT runs them at background priority, below the main thread.
 */
public final class ExecutorConfig {
    public static final ExecutorConfig DEFAULT = new ExecutorConfig(Process.THREAD_PRIORITY_BACKGROUND);

    public final int threadPriority;

    public ExecutorConfig(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
