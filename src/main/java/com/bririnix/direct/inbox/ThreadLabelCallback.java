/*
 * Applies a label change after the server answers: on success it sets the thread's pinned flag in
 * DirectThreadStore to the requested value.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

final class ThreadLabelCallback extends ApiCallback {
    final DirectThreadKey threadKey;
    final boolean labeled;

    ThreadLabelCallback(UserSession userSession, DirectThreadKey threadKey, boolean labeled) {
        super(userSession);
        this.threadKey = threadKey;
        this.labeled = labeled;
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object response) {
        DirectThreadStore.getInstance(userSession).setThreadPinned(this.threadKey, this.labeled);
    }

    @Override
    public final void onFail(ApiError error) {
        // On failure the flag is negated so the event reports the state from before the request;
        // for example, a failed label posts labeled false.
        EventBus.instance.post(new ThreadLabelChangedEvent(this.threadKey, !this.labeled));
    }
}
