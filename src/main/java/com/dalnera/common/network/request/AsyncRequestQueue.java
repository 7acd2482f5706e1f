package com.dalnera.common.network.request;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the image requests of one list, one at a time on a thread of its own, newest first: the
 * image asked for last is the one on screen now.
 */
public final class AsyncRequestQueue implements Executor {
    private static final Executor worker = Executors.newSingleThreadExecutor();
    private final Deque<Runnable> pending = new ArrayDeque<>();

    @Override
    public final void execute(Runnable request) {
        synchronized (this.pending) {
            this.pending.push(request);
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (AsyncRequestQueue.this.pending) {
                    next = AsyncRequestQueue.this.pending.poll();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }
}
