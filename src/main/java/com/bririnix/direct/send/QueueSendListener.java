/*
 * Listener that SendQueue gives each task it starts. Each callback clears the busy flag and then
 * either starts the next task or puts a retryable failure back at the head of the queue.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.send.error.SendError;

final class QueueSendListener implements SendTaskListener {
    final SendQueue queue;
    QueueSendListener(SendQueue que) {
        queue = que;
    }

    @Override
    public final void onSendDone() {
        SendQueue lock = this.queue;
        // Locks the queue itself, the monitor of its synchronized methods, so busy and pending
        // always change together.
        synchronized (lock) {
            this.queue.busy = false;
            this.queue.runNext();
        }
    }

    @Override
    public final void onSendError(SendTask task, SendError err) {
        SendQueue lock = this.queue;
        synchronized (lock) {
            // A non-retryable failure reaches the task's onResult before the next task starts.
            if (task.canRetry()) {
                this.queue.busy = false;
                this.queue.retryWithBackoff(task);
            } else {
                this.queue.busy = false;
                task.onResult(err);
                this.queue.runNext();
            }
        }
    }

    @Override
    public final void onSendSkipped() {
        SendQueue lock = this.queue;
        synchronized (lock) {
            this.queue.busy = false;
            this.queue.runNext();
        }
    }
}
