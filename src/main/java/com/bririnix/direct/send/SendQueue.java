/*
 * Runs send tasks one at a time in FIFO order on a background executor, guarded by its own
 * monitor. busy stays true from dispatch until QueueSendListener reports that the task finished. A
 * retried task goes back at the head with a doubled delay.
 */
package com.bririnix.direct.send;

import com.facebook.tools.dextr.runtime.a.d;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.util.LinkedList;

public final class SendQueue {
    boolean busy;
    private final LinkedList<SendTask> pending = new LinkedList();
    private final SendTaskListener listener = new QueueSendListener(this);

    public final synchronized void clear() {
        this.pending.clear();
    }

    public final void add(SendTask task) {
        enqueue(task);
    }

    public final synchronized void enqueue(SendTask task) {
        // Cleared so a waiting task reports to no listener until runNext dispatches it.
        task.listener = null;
        this.pending.addLast(task);
        this.runNext();
    }

    final synchronized void runNext() {
        if (!this.busy) {
            if (!this.pending.isEmpty()) {
                this.busy = true;
                SendTask task = this.pending.removeFirst();
                task.listener = this.listener;
                BackgroundExecutors.getInstance().execute(d.a(task, -1276207509));
            }
        }
    }

    // 失败后把等待时间加倍，并重新放到队首
    final synchronized void retryWithBackoff(SendTask task) {
        long retryDelayMillis = 0;
        // Delays run 1000, 2000, 4000 ms and so on; before the eleventh and last attempt the task
        // sleeps 512000 ms inside its own run().
        if (task.retryDelayMillis == 0) {
            retryDelayMillis = 1000L;
        } else {
            retryDelayMillis = task.retryDelayMillis * 2L;
        }
        task.retryDelayMillis = retryDelayMillis;
        this.pending.addFirst(task);
        this.runNext();
    }
}
