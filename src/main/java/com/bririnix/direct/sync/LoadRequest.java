package com.bririnix.direct.sync;

import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.model.DirectThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A load of one thread (threadId) or of several (threadIds) from the server, made for the sync:
 * it holds the batches that wait on it and the tasks that wait for it, and tells its cache on the
 * Direct thread once every thread came (or one failed).
 */
public class LoadRequest {
    final ThreadCache cache;
    public final String threadId;
    public final List<String> threadIds;
    /** The sync cursor when the load was asked for. */
    public final long cursor;
    /** The id of the thread when it is stored already (a reload), else null. */
    public final String knownThreadId;
    public final List<SyncBatch> batches = new ArrayList<>();
    public final List<MentionSpan<?>> waiters = new ArrayList<>();
    boolean started;
    private int remaining;
    private boolean failed;

    public LoadRequest(ThreadCache cache, String threadId, long cursor, String knownThreadId) {
        this.cache = cache;
        this.threadId = threadId;
        this.threadIds = null;
        this.cursor = cursor;
        this.knownThreadId = knownThreadId;
    }

    public LoadRequest(ThreadCache cache, List<String> threadIds, long cursor) {
        this.cache = cache;
        this.threadId = null;
        this.threadIds = threadIds;
        this.cursor = cursor;
        this.knownThreadId = null;
    }

    final boolean covers(String id) {
        return id.equals(this.threadId) || (this.threadIds != null && this.threadIds.contains(id));
    }

    public final void removeWaiter(MentionSpan<?> task) {
        this.waiters.remove(task);
    }

    final void start() {
        this.started = true;
        List<String> ids = this.threadId != null ? Collections.singletonList(this.threadId) : this.threadIds;
        this.remaining = ids.size();
        if (this.remaining == 0) {
            this.cache.onLoadFinished(this, true);
            return;
        }
        for (String id : ids) {
            ThreadLoader.fetchThread(this.cache.state.session, id, true, new Listener());
        }
    }

    /** Counts the threads that came; the last one ends the load on the Direct thread. */
    private final class Listener implements ThreadFetchListener, Runnable {
        @Override
        public void onError() {
            failed = true;
            cache.state.handler.post(this);
        }

        @Override
        public void onThreadLoaded(DirectThread thread) {
            cache.state.handler.post(this);
        }

        @Override
        public void run() {
            remaining--;
            if (remaining == 0) {
                cache.onLoadFinished(LoadRequest.this, !failed);
            }
        }
    }
}
