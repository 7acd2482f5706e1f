/*
 * Runs from the handler that InboxRequestCallback.onStart uses. It marks the fragment's list, cast
 * to RefreshableListView, as loading, then calls refreshEmptyState and then hideLoading, in that
 * order.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.ui.widget.refresh.RefreshableListView;

final class LoadingRunnable
    implements Runnable
{

    final InboxRequestCallback callback;

    LoadingRunnable(InboxRequestCallback inboxrequestcallback)
    {
        callback = inboxrequestcallback;
    }

    @Override
    public final void run()
    {
        ((RefreshableListView)callback.fragment.getListView()).setIsLoading(true);
        DirectInboxFragment.refreshEmptyState(callback.fragment);
        DirectInboxFragment.hideLoading(callback.fragment);
    }
}
