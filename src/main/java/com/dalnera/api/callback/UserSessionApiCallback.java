package com.dalnera.api.callback;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.service.session.UserSession;

/**
 * An API callback of one signed-in user: the response is handed on with the session that the
 * request was made for, so that the callback updates that user's stores even if another account
 * has been switched to since.
 */
public abstract class UserSessionApiCallback<T> extends ApiCallback<T> {
    protected final UserSession userSession;

    protected UserSessionApiCallback(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final void onSuccessInBackground(T response) {
        onSuccessInBackground(this.userSession, response);
    }

    @Override
    public final void onSuccess(T response) {
        onSuccess(this.userSession, response);
    }

    /** The response of the session's request, on the request's worker thread. */
    protected void onSuccessInBackground(UserSession session, T response) {
    }

    /** The response of the session's request, on the main thread. */
    protected void onSuccess(UserSession session, T response) {
    }
}
