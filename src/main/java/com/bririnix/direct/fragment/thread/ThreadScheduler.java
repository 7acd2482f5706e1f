package com.bririnix.direct.fragment.thread;

import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.ExecutorProvider;

/**
 * Builds a thread's rows off the UI thread, one update at a time and in order, and hands them back
 * to the thread screen.
 */
public final class ThreadScheduler {
    public final DirectThreadFragment fragment;
    public final TaskScheduler executor = ExecutorProvider.newExecutor();

    public ThreadScheduler(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }
}
