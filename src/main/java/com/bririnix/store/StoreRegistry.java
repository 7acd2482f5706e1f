package com.bririnix.store;

import android.content.Context;

import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The session's stores of pending actions and the one thread they load, send and write on.
 * initialize loads them when the session starts; refresh sends what is pending again; when the
 * session ends, each store writes what is still pending to its file.
 */
public final class StoreRegistry implements UserSessionListener {
    public final Executor executor = Executors.newSingleThreadExecutor();
    final Map<String, KeyValueStore> stores = new LinkedHashMap<>();
    final PendingSaveStore pendingSaveStore;
    final PendingCommentStore pendingCommentStore;
    final SeenStateStore seenStateStore;
    final PollVoteStore pollVoteStore;

    private StoreRegistry(UserSession session) {
        this.pendingSaveStore = new PendingSaveStore(session);
        this.stores.put("pending_saves", this.pendingSaveStore);
        this.pendingCommentStore = new PendingCommentStore(session);
        this.stores.put("pending_comments", this.pendingCommentStore);
        this.seenStateStore = new SeenStateStore(session);
        this.stores.put("pending_reel_seen_states", this.seenStateStore);
        this.pollVoteStore = new PollVoteStore(session);
        this.stores.put("pending_reel_poll_votes", this.pollVoteStore);
    }

    public static StoreRegistry forSession(UserSession session) {
        synchronized (session.components) {
            StoreRegistry registry = (StoreRegistry) session.components.get(StoreRegistry.class);
            if (registry == null) {
                registry = new StoreRegistry(session);
                session.components.put(StoreRegistry.class, registry);
            }
            return registry;
        }
    }

    public static StoreRegistry forUserSession(UserSession session) {
        return forSession(session);
    }

    public void initialize(Context context) {
        for (KeyValueStore store : this.stores.values()) {
            store.initialize(context, this.executor);
        }
    }

    /** Sends every store's pending actions again, on the stores' thread. */
    public void refresh() {
        this.executor.execute(new StartAllRunnable(this));
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        this.executor.execute(new StopAllRunnable(this));
    }
}
