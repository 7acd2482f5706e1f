/*
 * Handles the response to a single-thread fetch. On the background thread it makes sure the inbox
 * syncer is loaded, upserts the returned thread into DirectThreadStore and keeps the stored
 * DirectThread. It then tells the syncer that the thread changed. The main-thread onSuccess hands
 * that stored thread to the optional listener, and a failure only calls the listener's onError.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.ThreadResponse;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;

public final class FetchThreadCallback extends ApiCallback {
    private final ThreadFetchListener listener;
    private final String threadId;
    /**
     * Volatile so that the value written in onSuccessInBackground is visible when onSuccess reads
     * it on another thread.
     */
    public volatile DirectThread thread;

    public FetchThreadCallback(UserSession userSession, String threadId, ThreadFetchListener listener) {
        super(userSession);
        this.threadId = threadId;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        DLog.d(DLogTag.DIRECT_HTTP, "fetchThread id=%s", this.threadId);
    }

    @Override
    public final void onSuccessInBackground(UserSession userSession, Object response) {
        ThreadActivityEvent event = ((ThreadResponse) response).thread;
        DirectInboxSyncer directSync = DirectInboxSyncer.getInstance(userSession);
        directSync.ensureLoaded();
        this.thread = DirectThreadStore.getInstance(userSession).upsertThreadFromUpdate(event, event.isGroup(), false);
        directSync.onThreadUpdated(this.thread.getThreadKey());
    }

    @Override
    public final void onSuccess(UserSession userSession, Object response) {
        if (this.listener != null) {
            this.listener.onThreadLoaded(this.thread);
        }
    }

    @Override
    public final void onFail(ApiError error) {
        if (this.listener != null) {
            this.listener.onError();
        }
    }
}
