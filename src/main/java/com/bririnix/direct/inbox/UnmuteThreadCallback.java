/*
 * On success, in the background, clears the thread's archived flag in DirectThreadStore. On
 * failure it shows a request error through the app context and posts ThreadMuteChangedEvent with
 * muted true, which reports the thread as still muted.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.core.DirectAnalytics;

/**
 * Mirror of MuteThreadCallback: on success the thread is marked not muted.
 */
final class UnmuteThreadCallback extends ApiCallback {
    final DirectThreadKey threadKey;

    UnmuteThreadCallback(UserSession userSession, DirectThreadKey threadKey) {
        super(userSession);
        this.threadKey = threadKey;
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object response) {
        // The store changes only once the server has answered; nothing changes while the request
        // is pending.
        DirectThreadStore.getInstance(userSession).setThreadArchived(this.threadKey, false);
    }

    @Override
    public final void onFail(ApiError error) {
        DirectAnalytics.showRequestError(AppContextHolder.context, error.response != null);
        EventBus.instance.post(new ThreadMuteChangedEvent(this.threadKey, true));
    }
}
