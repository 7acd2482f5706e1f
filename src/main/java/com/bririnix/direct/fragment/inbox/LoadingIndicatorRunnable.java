/*
 * Handed to the pending inbox fragment's handler when a thread-list request starts, it switches
 * the list's loading indicator on and notifies the fragment, but does neither once the list view
 * is gone.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.ui.widget.refresh.RefreshableListView;

final class LoadingIndicatorRunnable implements Runnable {
    final ThreadListRequestCallback callback;

    LoadingIndicatorRunnable(ThreadListRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.getListViewSafe() != null) {
            ((RefreshableListView) this.callback.fragment.getListViewSafe()).setIsLoading(true);
            DirectPendingInboxFragment.onLoadStarted(this.callback.fragment);
        }
    }
}
