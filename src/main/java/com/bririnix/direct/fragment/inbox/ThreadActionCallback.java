/*
 * Handles the API result of approving or declining a chosen set of pending threads. In the
 * background it restores or removes each thread in the session's thread store and lowers the
 * adapter's thread count by the number of ids. Then onSuccess either closes out the pending inbox
 * once the count reaches zero, or drops the handled ids from the selection and refreshes the list
 * and selection UI.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.RequestAction;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

import java.util.Collection;

final class ThreadActionCallback extends ApiCallback {
    private final RequestAction action;
    final DirectPendingInboxFragment fragment;
    private final Collection<String> threadIds;

    ThreadActionCallback(DirectPendingInboxFragment fragment, Collection<String> threadIds, RequestAction action) {
        super(fragment.userSession);
        this.fragment = fragment;
        this.threadIds = threadIds;
        this.action = action;
    }

    @Override
    protected final void onSuccessInBackground(UserSession session, Object response) {
        // Any action other than APPROVE or DECLINE leaves the store unchanged, but the count below
        // is still lowered.
        switch (this.action) {
            case APPROVE:
                for (String threadId : this.threadIds) {
                    DirectThreadStore.getInstance(session).restoreThread(new DirectThreadKey(threadId));
                }
                break;
            case DECLINE:
                for (String threadId : this.threadIds) {
                    DirectThreadKey key = new DirectThreadKey(threadId);
                    DirectThreadStore.getInstance(session).removeThread(key);
                }
                break;
        }
        // Example: handling three ids from a count of five leaves two, so onSuccess keeps the
        // pending inbox open and updates the selection.
        this.fragment.adapter.decreaseThreadCount(this.threadIds.size());
    }

    @Override
    protected final void onSuccess(UserSession session, Object response) {
        if (this.fragment.adapter.getThreadCount() == 0) {
            DirectPendingInboxFragment.onAllThreadsHandled(this.fragment);
            return;
        }
        this.fragment.selectedThreadIds.removeAll(this.threadIds);
        DirectPendingInboxFragment.updateUi(this.fragment);
        DirectPendingInboxFragment.updateSelectionUi(this.fragment);
    }

    @Override
    public final void onFail(ApiError error) {
        // Failures are reported only while the fragment is resumed, with a flag saying whether the
        // error carried a response.
        if (this.fragment.isResumed()) {
            DirectAnalytics.reportRequestFailure(this.fragment.getContext(), error.response != null);
        }
    }
}
