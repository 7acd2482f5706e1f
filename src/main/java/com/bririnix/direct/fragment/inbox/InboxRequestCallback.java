/*
 * Handles an inbox fetch and drives the fragment's loading and empty-state UI. onStart passes
 * LoadingRunnable with the fragment's handler to e.a. onFail and onSuccess both refresh the empty
 * state. onFinish clears the list's loading flag and calls hideLoading.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.base.fragment.ListScrollHelper;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.notifications.push.PushNotificationManager;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class InboxRequestCallback extends ApiCallback
{

    final DirectInboxFragment fragment;
    /**
     * Built once per callback; LoadingRunnable reaches the fragment through this callback's
     * fragment field.
     */
    final Runnable refreshRunnable = new LoadingRunnable(this);
    final Runnable runnable = refreshRunnable;

    InboxRequestCallback(DirectInboxFragment inboxFragment, UserSession userSession)
    {
        super(userSession);
        fragment = inboxFragment;
    }

    @Override
    public final void onStart()
    {
        com.facebook.tools.dextr.runtime.a.e.a(fragment.handler, refreshRunnable, 584499154);
    }

    @Override
    public final void onFail(ApiError error)
    {
        // The failure is logged only while the fragment is resumed; the flag passed to it says
        // whether the error carried a body.
        if (fragment.isResumed())
        {
            DirectAnalytics.logInboxFetchFailure(fragment.getContext(), error.errorBody != null);
        }
        DirectInboxFragment inboxFragment = fragment;
        // entryPoint and clickTime are cleared whether or not the failure was logged.
        inboxFragment.entryPoint = null;
        inboxFragment.clickTime = 0L;
        DirectInboxFragment.refreshEmptyState(fragment);
    }

    @Override
    public final void onSuccess(UserSession userSession, Object response)
    {
        // Notifications are cleared only while the app is in the foreground.
        if (!AppStateTracker.isInBackground())
        {
            PushNotificationManager.getInstance().clearNotifications();
        }
        DirectInboxFragment.refreshEmptyState(fragment);
        // scrollToTopOnLoad is used once: it is reset after use even when there was no view to
        // scroll.
        if (fragment.scrollToTopOnLoad)
        {
            DirectInboxFragment inboxFragment = fragment;
            if (inboxFragment.getView() != null)
            {
                ListScrollHelper.scrollToTop(inboxFragment, inboxFragment.getListView(), null);
            }
            fragment.scrollToTopOnLoad = false;
        }
        // Keep paging when the last row is already on screen
        if (fragment.getView() != null && fragment.getListView().getLastVisiblePosition() == fragment.getListView().getCount() - 1)
        {
            fragment.onNearEnd();
        }
    }

    @Override
    public final void onFinish()
    {
        if (fragment.getListViewSafe() != null)
        {
            ((RefreshableListView)fragment.getListViewSafe()).setIsLoading(false);
        }
        DirectInboxFragment.hideLoading(fragment);
    }
}
