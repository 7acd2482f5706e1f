package com.dalnera.common.tasks;

/**
 * Empties a TaskQueue; run on the queue's executor, so it follows the task running now.
 */
public final class TaskQueueClearTask implements Runnable {
    private final TaskQueue queue;

    public TaskQueueClearTask(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        this.queue.clear();
    }
}
