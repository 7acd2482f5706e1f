/*
 * Loads one thread or a list of threads through the shared ThreadCache and registers itself as a
 * waiter on the matching CreateCollectionFragment. In the single-thread form, the task reuses any
 * pending load when the thread is already loaded in the store and forceLoad is off. Otherwise it
 * starts or joins a load from the current sync cursor. The list form finds or creates a load keyed
 * by the id list. When there is no load to wait on, a HashtagSpan for the task is posted to the
 * state's handler. unregister looks up the same load and removes the task from its waiters.
 */
package com.bririnix.direct.sync;

import com.bririnix.direct.model.DirectThread;

import java.util.List;

public final class ThreadLoadTask extends MentionSpan<ThreadLoadTask> {
    final MessageParser context;
    public final boolean forceLoad;
    final String threadId;
    final List<String> threadIds;

    public ThreadLoadTask(MessageParser state, String threadId, boolean forceLoad, CaptionHashtagSpan callback) {
        super(state, callback);
        this.context = state;
        this.forceLoad = forceLoad;
        this.threadId = threadId;
        this.threadIds = null;
    }

    public ThreadLoadTask(MessageParser state, List<String> threadIds, CaptionHashtagSpan callback) {
        super(state, callback);
        this.context = state;
        this.threadId = null;
        this.forceLoad = true;
        this.threadIds = threadIds;
    }

    @Override
    protected final void load() {
        CreateCollectionFragment thread = null;
        if (this.threadId != null) {
            DirectThread directThread = this.context.threadStore.getThreadById(this.threadId);
            // A thread that is missing, not yet loaded or forced starts or joins a load from the
            // current cursor, passing the stored thread's id when there is one.
            if (directThread == null || this.forceLoad || !directThread.isLoaded()) {
                thread = this.context.threadCache.getOrCreateThread(this.threadId, this.context.syncCursor, directThread != null ? directThread.getThreadId() : null);
            } else {
                thread = this.context.threadCache.getThread(this.threadId);
            }
        } else if (this.threadIds != null) {
            ThreadCache cache = this.context.threadCache;
            List<String> list = this.threadIds;
            long cursor = this.context.syncCursor;
            thread = cache.getThread(list);
            if (thread == null) {
                // A new list load is added to the cache's list, and drain is called at once.
                thread = new CreateCollectionFragment(cache, list, cursor);
                cache.threads.add(thread);
                cache.drain();
            }
        }

        if (thread != null) {
            thread.waiters.add(this);
        } else {
            // Reached only when a loaded, unforced single thread has no pending load.
            com.facebook.tools.dextr.runtime.a.e.a(this.context.handler, new HashtagSpan(this), -348230355);
        }
    }

    @Override
    protected final void unregister() {
        LoadRequest request = null;
        if (this.threadId != null) {
            request = this.context.threadCache.getThread(this.threadId);
        } else if (this.threadIds != null) {
            request = this.context.threadCache.getThread(this.threadIds);
        }
        if (request != null) {
            request.removeWaiter(this);
        }
    }
}
