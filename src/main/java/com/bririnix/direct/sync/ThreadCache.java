package com.bririnix.direct.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * The thread loads that the sync waits on: while a thread is loaded from the server, the batches
 * that touch it are queued on its load (SyncProcessor), and sync tasks wait on it (ThreadLoadTask).
 * Used on the session's Direct thread only.
 */
public final class ThreadCache {
    final MessageParser state;
    public final List<CreateCollectionFragment> threads = new ArrayList<>();

    ThreadCache(MessageParser state) {
        this.state = state;
    }

    /** The running load that covers the thread, or null. */
    public final CreateCollectionFragment getThread(String threadId) {
        for (CreateCollectionFragment request : this.threads) {
            if (request.covers(threadId)) {
                return request;
            }
        }
        return null;
    }

    /** The running load of exactly these threads, or null. */
    public final CreateCollectionFragment getThread(List<String> threadIds) {
        for (CreateCollectionFragment request : this.threads) {
            if (threadIds.equals(request.threadIds)) {
                return request;
            }
        }
        return null;
    }

    /** The running load of the thread, or a new one from cursor (knownThreadId: it is stored). */
    public final CreateCollectionFragment getOrCreateThread(String threadId, long cursor, String knownThreadId) {
        CreateCollectionFragment request = getThread(threadId);
        if (request == null) {
            request = new CreateCollectionFragment(this, threadId, cursor, knownThreadId);
            this.threads.add(request);
            drain();
        }
        return request;
    }

    /** Starts the loads not started yet. */
    public final void drain() {
        for (CreateCollectionFragment request : new ArrayList<>(this.threads)) {
            if (!request.started) {
                request.start();
            }
        }
    }

    /** A load ended: its queued batches are applied now, and its waiters told. */
    final void onLoadFinished(LoadRequest request, boolean success) {
        this.threads.remove(request);
        if (!request.batches.isEmpty()) {
            this.state.processor.processBatch(new ArrayList<>(request.batches));
        }
        for (MentionSpan<?> waiter : new ArrayList<>(request.waiters)) {
            waiter.finish(success);
        }
        drain();
    }
}
