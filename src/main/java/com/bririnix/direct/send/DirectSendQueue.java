/*
 * Holds one set of send queues per user session: text, media and reaction queues, a queue for
 * mark-seen requests, and a store of seen tasks. enqueue records a seen task in the store and
 * queues a request for it. Ending the session clears all four queues but leaves the store as it
 * is.
 */
package com.bririnix.direct.send;

import com.facebook.tools.dextr.runtime.a.d;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

public class DirectSendQueue implements UserSessionListener {

    public final UserSession session;
    public final SendQueue cacheQueue;
    public final SendQueue reactionQueue;
    /**
     * executor and seenTaskStore point to the same store object.
     */
    public final SeenTaskStore executor;
    /** The seen-task store under the name ReplaySeenRunnable reads. */
    public final SeenTaskStore seenTaskStore;
    final SendQueue mediaQueue;
    final SendQueue textQueue;

    private DirectSendQueue(UserSession userSession) {
        this.session = userSession;
        this.textQueue = new SendQueue();
        this.mediaQueue = new SendQueue();
        this.reactionQueue = new SendQueue();
        this.cacheQueue = new SendQueue();
        this.executor = new SeenTaskStore(AppContextHolder.context, userSession.userId);
        this.seenTaskStore = this.executor;
    }

    /**
     * Same per-session lookup as the manager's: it must run on the UI thread because the check and
     * the put are not synchronized.
     */
    public static DirectSendQueue getInstance(UserSession userSession) {
        BackgroundExecutor.assertOnUiThread();
        DirectSendQueue consumer =
                (DirectSendQueue) userSession.components.get(DirectSendQueue.class);
        if (consumer == null) {
            consumer = new DirectSendQueue(userSession);
            userSession.components.put(DirectSendQueue.class, consumer);
        }
        return consumer;
    }

    public final void enqueue(String threadId, String itemId) {
        // The task is stamped with the current wall-clock time in milliseconds.
        SeenTask seenTask = new SeenTask(threadId, itemId, System.currentTimeMillis());
        SeenTaskStore seenTaskStore = this.executor;
        // Adding the task to the store is handed to the store's own executor, while the request is
        // added to cacheQueue straight away on the calling thread.
        seenTaskStore.executor.execute(d.a(new AddTaskRunnable(seenTaskStore, seenTask), -2033772492));
        this.cacheQueue.add(new MarkItemSeenRequest(this.session, this.executor, seenTask));
    }

    @Override // com.dalnera.service.session.UserSessionListener
    public void onUserSessionWillEnd(boolean logout) {
        // Only the queues are cleared; seen tasks already added to the store stay there.
        this.textQueue.clear();
        this.mediaQueue.clear();
        this.reactionQueue.clear();
        this.cacheQueue.clear();
    }

}
