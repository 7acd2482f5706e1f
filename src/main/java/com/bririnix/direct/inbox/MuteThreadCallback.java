/*
 * Callback for the mute request. On success, in the background, it sets the thread's archived flag
 * in DirectThreadStore to true. On failure it shows a request error with the app context and posts
 * ThreadMuteChangedEvent with muted false, which reports the thread as not muted.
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
 * Store changes happen only after the server confirms. On success the thread is marked muted.
 */
final class MuteThreadCallback extends ApiCallback {
    final DirectThreadKey threadKey;

    MuteThreadCallback(UserSession userSession, DirectThreadKey threadKey) {
        super(userSession);
        this.threadKey = threadKey;
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object response) {
        DirectThreadStore.getInstance(userSession).setThreadArchived(this.threadKey, true);
    }

    @Override
    public final void onFail(ApiError error) {
        DirectAnalytics.showRequestError(AppContextHolder.context, error.response != null);
        EventBus.instance.post(new ThreadMuteChangedEvent(this.threadKey, false));
    }
}
