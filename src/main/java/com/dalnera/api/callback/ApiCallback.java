package com.dalnera.api.callback;

import com.dalnera.service.session.UserSession;

/**
 * An API callback tied to the user session it was made for: the response is handed on together
 * with that session.
 */
public abstract class ApiCallback extends com.dalnera.common.api.base.ApiCallback<Object> {
    protected final UserSession userSession;

    protected ApiCallback(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public void onSuccessInBackground(Object response) {
        onSuccessInBackground(this.userSession, response);
    }

    @Override
    public void onSuccess(Object response) {
        onSuccess(this.userSession, response);
    }

    @Override
    public void onFailInBackground(com.dalnera.common.api.base.ApiError<Object> error) {
        onFailInBackground();
    }

    /** Runs on the worker thread when the request failed. */
    protected void onFailInBackground() {
    }

    protected void onSuccessInBackground(UserSession userSession, Object response) {
    }

    protected void onSuccess(UserSession userSession, Object response) {
    }
}
