/*
 * Drives one inbox fetch for an InboxFetcher and relays each callback stage to every callback the
 * fetcher holds. It sets the fetcher's isLoading at start and clears it at finish, and it marks
 * hasFailed on failure. On a background success, it calls ensureLoaded on the session's inbox
 * syncer, writes the page into the thread store, and updates the fetcher's cursor and flags. All
 * of this happens before any registered callback sees the response, so listeners read a store and
 * fetcher that already reflect the page.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.api.InboxFolder;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.thread.json.InboxResponse;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

/**
 * Applies a fetched inbox page to the thread store (the first page as a snapshot) and passes each
 * step on to the fetcher's callbacks.
 */
public final class InboxFetchCallback extends ApiCallback {
    final InboxFetcher fetcher;
    /**
     * InboxFetcher passes true when it asked without a cursor and false for an older page; the
     * value is handed on to applyThreadSnapshot.
     */
    final boolean firstPage;

    public InboxFetchCallback(InboxFetcher fetcher, UserSession session) {
        // The public constructor always treats the fetch as a first page.
        this(fetcher, session, true);
    }

    InboxFetchCallback(InboxFetcher fetcher, UserSession session, boolean firstPage) {
        super(session);
        this.fetcher = fetcher;
        this.firstPage = firstPage;
    }

    @Override
    public final void onStart() {
        this.fetcher.isLoading = true;
        for (ApiCallback callback : this.fetcher.callbacks) {
            callback.onStart();
        }
    }

    @Override
    protected final void onSuccessInBackground(UserSession session, Object response) {
        InboxResponse inbox = (InboxResponse) response;
        DirectInboxSyncer.getInstance(session).ensureLoaded();
        // The second argument tells the store whether this page comes from the pending folder.
        DirectThreadStore.getInstance(session).applyThreadSnapshot(inbox, this.fetcher.folder == InboxFolder.PENDING_INBOX, this.firstPage);
        // Cursor and flags are set before the callbacks below run, so they read the new state;
        // loadMore relies on nextCursor and hasMore for the next older page.
        this.fetcher.nextCursor = inbox.inbox.oldestCursor;
        this.fetcher.hasMore = inbox.inbox.hasOlder();
        this.fetcher.hasFailed = false;
        this.fetcher.hasLoaded = true;
        for (ApiCallback callback : this.fetcher.callbacks) {
            callback.onSuccessInBackground(response);
        }
    }

    @Override
    protected final void onSuccess(UserSession session, Object response) {
        for (ApiCallback callback : this.fetcher.callbacks) {
            callback.onSuccess(response);
        }
    }

    @Override
    public final void onFail(ApiError<Object> error) {
        // hasFailed stays true until a later success clears it or reset runs.
        this.fetcher.hasFailed = true;
        for (ApiCallback callback : this.fetcher.callbacks) {
            callback.onFail(error);
        }
    }

    @Override
    public final void onFinish() {
        // isLoading drops before the callbacks' onFinish, so a callback may start another fetch
        // from there without fetch ignoring it.
        this.fetcher.isLoading = false;
        for (ApiCallback callback : this.fetcher.callbacks) {
            callback.onFinish();
        }
    }
}
