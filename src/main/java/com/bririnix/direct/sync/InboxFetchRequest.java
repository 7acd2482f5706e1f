package com.bririnix.direct.sync;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.thread.InboxApi;
import com.bririnix.direct.thread.json.InboxResponse;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;

/**
 * Fetches the inbox snapshot for the sync: the threads go into the thread store and the snapshot's
 * seq_id starts the sync from there. hasNewContent: the snapshot lies past the cursor the sync had;
 * isCached: the inbox already held threads from before, shown while this loads.
 */
public final class InboxFetchRequest extends InboxRequest {
    final MessageParser state;
    public final boolean isRefresh;
    public volatile boolean hasNewContent;
    public final boolean isCached;
    private ApiRequest request;

    InboxFetchRequest(MessageParser state, boolean isRefresh, InboxRequestListener listener) {
        super(listener);
        this.state = state;
        this.isRefresh = isRefresh;
        this.isCached = !state.threadStore.getThreads(false).isEmpty();
    }

    final void start() {
        this.request = InboxApi.createInboxRequest(this.state.session);
        this.request.callback = new SnapshotCallback(this.state.session);
        TaskScheduler.INSTANCE.schedule(this.request);
    }

    /** Ends at once with what the store holds (the sync keeps it current). */
    final void finishFromCache() {
        finish(true);
    }

    @Override
    public final void cancel() {
        super.cancel();
        if (this.request != null) {
            this.request.info.cancelToken.cancel();
        }
    }

    private final class SnapshotCallback extends ApiCallback {
        SnapshotCallback(UserSession session) {
            super(session);
        }

        @Override
        protected void onSuccessInBackground(UserSession session, Object response) {
            InboxResponse inbox = (InboxResponse) response;
            DirectThreadStore.getInstance(session).applyThreadSnapshot(inbox, false, true);
            hasNewContent = inbox.seenCursor > state.syncCursor;
            state.start(inbox.seenCursor);
        }

        @Override
        protected void onSuccess(UserSession session, Object response) {
            finish(true);
        }

        @Override
        public void onFail(ApiError<Object> error) {
            finish(false);
        }
    }
}
