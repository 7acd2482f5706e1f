/*
 * Handles the REST response of a "thread_item_seen" request. Success logs with the Rest transport
 * and calls the ResultCallback's onSuccess. Failure takes a status code from the error's response
 * and asks the callback whether to retry, passing whether that code is recoverable. The failure is
 * then logged with that answer.
 */
package com.bririnix.direct.send;

import com.dalnera.api.callback.UserSessionApiCallback;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.api.model.ThreadItemSeenResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.api.base.BaseResponse;
import com.dalnera.common.net.api.StatusCodes;
import com.dalnera.service.session.UserSession;

final class RestSeenCallback
        extends UserSessionApiCallback {
    final DirectMessageManager outer;
    final String threadId;
    final String itemId;
    final ResultCallback callback;

    RestSeenCallback(DirectMessageManager outer, UserSession session, String threadId, String itemId, ResultCallback callback) {
        super(session);
        this.outer = outer;
        this.threadId = threadId;
        this.itemId = itemId;
        this.callback = callback;
    }

    @Override
    public final void onFail(ApiError error) {
        // With no response the status stays 0, so recoverability is judged on 0.
        BaseResponse response = (ThreadItemSeenResponse) error.response;
        int statusCode = 0;
        if(response != null) {
            statusCode = response.mStatusCode;
        }


        // The recoverable flag is what arrives as the callback's "invalid" argument.
        boolean retry = this.callback.onFailure(StatusCodes.isRecoverable(statusCode));

        DirectAnalytics.logFailure(TransportType.Rest, this.threadId, this.itemId, "thread_item_seen", retry);
    }

    @Override
    protected final void onSuccess(UserSession session, Object response) {
        DirectAnalytics.logSuccess(TransportType.Rest, this.threadId, this.itemId, "thread_item_seen");
        this.callback.onSuccess();
    }
}
