package com.bririnix.direct.inbox;

import com.bririnix.direct.api.DirectThreadApi;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.ThreadResponse;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

/**
 * Fetches the visual messages of inbox threads, one per session: one thread's page on demand (the
 * inbox, before it opens a thread's visual messages), or ahead of time for the threads that hold
 * unseen ones (after an inbox fetch).
 */
public final class VisualMessageFetcher {
    /** How many threads with unseen visual messages are fetched ahead. */
    static final int PREFETCH_THREADS = 5;

    final UserSession session;

    private VisualMessageFetcher(UserSession session) {
        this.session = session;
    }

    public static synchronized VisualMessageFetcher getInstance(UserSession session) {
        VisualMessageFetcher fetcher = (VisualMessageFetcher) session.components.get(VisualMessageFetcher.class);
        if (fetcher == null) {
            fetcher = new VisualMessageFetcher(session);
            session.components.put(VisualMessageFetcher.class, fetcher);
        }
        return fetcher;
    }

    /** Fetches the thread's visual messages from cursor (null: the newest) into the store; callback may be null. */
    public final void fetch(DirectThread thread, com.dalnera.common.api.base.ApiCallback<ThreadActivityEvent> callback, String cursor) {
        ApiRequest request = DirectThreadApi.createFetchThreadRequest(this.session, thread.getThreadId(), null, null, null, null, cursor);
        request.callback = new PageCallback(this.session, thread, cursor, callback);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }

    /** Fetches ahead the visual messages of the newest threads that hold unseen ones. */
    public final void prefetch() {
        int count = 0;
        for (DirectThread thread : DirectThreadStore.getInstance(this.session).getThreads(false)) {
            if (count >= PREFETCH_THREADS) {
                break;
            }
            if (thread.hasUnseenVisualMessages()) {
                fetch(thread, null, null);
                count++;
            }
        }
    }

    /** Puts the page into the store, then hands the thread's answer on. */
    static final class PageCallback extends ApiCallback {
        final DirectThread thread;
        final String cursor;
        final com.dalnera.common.api.base.ApiCallback<ThreadActivityEvent> callback;
        ThreadActivityEvent event;

        PageCallback(UserSession session, DirectThread thread, String cursor, com.dalnera.common.api.base.ApiCallback<ThreadActivityEvent> callback) {
            super(session);
            this.thread = thread;
            this.cursor = cursor;
            this.callback = callback;
        }

        @Override
        public final void onStart() {
            if (this.callback != null) {
                this.callback.onStart();
            }
        }

        @Override
        protected final void onSuccessInBackground(UserSession session, Object response) {
            this.event = ((ThreadResponse) response).thread;
            if (this.event != null && this.event.visualMessages != null) {
                DirectThreadStore.getInstance(session).applyThreadPage(this.thread.getThreadKey(), this.event.visualMessages, this.cursor);
            }
        }

        @Override
        protected final void onSuccess(UserSession session, Object response) {
            if (this.callback != null) {
                this.callback.onSuccess(this.event);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void onFail(ApiError error) {
            if (this.callback != null) {
                this.callback.onFail((ApiError<ThreadActivityEvent>) error);
            }
        }

        @Override
        public final void onFinish() {
            if (this.callback != null) {
                this.callback.onFinish();
            }
        }
    }
}
