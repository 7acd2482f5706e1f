/*
 * Drives the pending inbox around a thread-list request. onStart turns the loading indicator on
 * through a runnable handed to the fragment's handler. onSuccess and onFail refresh the UI and
 * record whether the last load succeeded, and onFinish turns the indicator off again.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.base.fragment.ListScrollHelper;
import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class ThreadListRequestCallback extends ApiCallback {
    final DirectPendingInboxFragment fragment;

    ThreadListRequestCallback(DirectPendingInboxFragment fragment, UserSession session) {
        super(session);
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, new LoadingIndicatorRunnable(this), 889445705);
    }

    @Override
    protected final void onSuccess(UserSession session, Object response) {
        DirectPendingInboxFragment.updateUi(this.fragment);
        this.fragment.getLoadState().lastLoadSucceeded = true;
        // A pending scroll reset is applied only when a view exists, but the flag is cleared
        // either way, so a later load never applies it.
        if (this.fragment.shouldResetScroll) {
            if (this.fragment.getView() != null) {
                ListScrollHelper.scrollToTop(this.fragment, this.fragment.getListView(), null);
            }
            this.fragment.shouldResetScroll = false;
        }
        // If the last row is already visible, for example position 9 of 10 rows, the next page is
        // requested at once instead of waiting for more scrolling.
        if (this.fragment.isResumed() && this.fragment.getListView().getLastVisiblePosition() == this.fragment.getListView().getCount() - 1) {
            this.fragment.controllers.pendingThreads.loadMore();
        }
    }

    @Override
    public final void onFail(ApiError error) {
        this.fragment.nextCursor = null;
        this.fragment.cursorTimestamp = 0;
        DirectPendingInboxFragment.updateUi(this.fragment);
        this.fragment.getLoadState().lastLoadSucceeded = false;
        if (this.fragment.isResumed()) {
            DirectAnalytics.reportRequestFailure(this.fragment.getContext(), error.response != null);
        }
    }

    @Override
    public final void onFinish() {
        if (this.fragment.getListViewSafe() != null) {
            ((RefreshableListView) this.fragment.getListViewSafe()).setIsLoading(false);
        }
    }
}
