/*
 * Handles the API result of approving or declining all pending threads at once. In the background
 * it clears every pending thread from the session store, resets the pending-thread controller and
 * empties the adapter. Then onSuccess closes out the pending inbox.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.RequestAction;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

final class ThreadApprovalCallback extends ApiCallback {
    private final RequestAction action;
    final DirectPendingInboxFragment fragment;

    ThreadApprovalCallback(DirectPendingInboxFragment fragment, RequestAction action) {
        super(fragment.userSession);
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    protected final void onSuccessInBackground(UserSession session, Object response) {
        DirectThreadStore.getInstance(session).removeAllPendingThreads();
        this.fragment.controllers.pendingThreads.reset();
        this.fragment.adapter.clearThreads();
        // Only an approval flags the main inbox for refresh; a decline just clears the pending
        // list.
        if (this.action == RequestAction.APPROVE) {
            this.fragment.controllers.inbox.setNeedsRefresh(true);
        }
    }

    @Override
    protected final void onSuccess(UserSession session, Object response) {
        DirectPendingInboxFragment.onAllThreadsHandled(this.fragment);
    }

    @Override
    public final void onFail(ApiError error) {
        if (this.fragment.isResumed()) {
            DirectAnalytics.reportRequestFailure(this.fragment.getContext(), error.response != null);
        }
    }
}
