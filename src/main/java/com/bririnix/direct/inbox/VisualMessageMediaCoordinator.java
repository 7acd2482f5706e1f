package com.bririnix.direct.inbox;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the visual-message work of the thread store (sending a captured photo or video to a thread,
 * a reel action) one operation at a time, in order, off the main thread. The store pauses the
 * queue when its media is released and shuts it down when the session ends.
 */
public final class VisualMessageMediaCoordinator {
    final DirectThreadStore store;
    final Context context;
    public final TaskQueue queue = new TaskQueue("DirectVisualMessageQueue");

    public VisualMessageMediaCoordinator(DirectThreadStore store, Context context) {
        this.store = store;
        this.context = context;
    }

    public final void enqueue(Runnable operation) {
        this.queue.submit(operation);
    }

    /** Drops the operations that have not started. */
    public final void cancelAll() {
        this.queue.clear();
    }

    /**
     * A serial queue on its own thread: tasks run in order; while paused they wait; once shut down,
     * nothing more runs.
     */
    public static final class TaskQueue {
        private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
        private final ExecutorService executor;
        private boolean paused;
        private boolean running;
        private boolean shutDown;

        public TaskQueue(final String name) {
            this.executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
        }

        public synchronized void submit(Runnable task) {
            if (!this.shutDown) {
                this.pending.add(task);
                runNext();
            }
        }

        public synchronized void pause() {
            this.paused = true;
        }

        public synchronized void resume() {
            this.paused = false;
            runNext();
        }

        public synchronized void clear() {
            this.pending.clear();
        }

        public synchronized void shutdown() {
            this.shutDown = true;
            this.pending.clear();
            this.executor.shutdown();
        }

        private void runNext() {
            if (this.running || this.paused || this.shutDown || this.pending.isEmpty()) {
                return;
            }
            final Runnable task = this.pending.poll();
            this.running = true;
            this.executor.execute(() -> {
                try {
                    task.run();
                } finally {
                    synchronized (TaskQueue.this) {
                        running = false;
                        runNext();
                    }
                }
            });
        }
    }
}
