/*
 * Adapts the API callback of a send-item request to DirectItemSendListener. Start passes straight
 * through, a failure becomes a SendError on the "http" channel, and success hands on the reply's
 * thread id, item id and timestamp.
 */
package com.bririnix.direct.send;

import com.dalnera.api.response.ActivityFeedResponse;
import com.bririnix.direct.api.response.DirectItemResponse;
import com.dalnera.api.callback.UserSessionApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

final class SendItemCallback extends UserSessionApiCallback {
    final DirectItemSendListener listener;

    SendItemCallback(UserSession userSession, DirectItemSendListener listener) {
        super(userSession);
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        this.listener.onStart();
    }

    @Override
    public final void onFail(ApiError apiError) {
        // A failure with no response still reaches the listener, as an error with only the channel
        // set.
        this.listener.onError(DirectItemRequest.toSendError((ActivityFeedResponse) apiError.response, "http"));
    }

    @Override
    protected final void onSuccess(UserSession userSession, Object result) {
        DirectItemResponse response = (DirectItemResponse) result;
        this.listener.onSuccess(response.getThreadId(), response.payload.itemId, response.payload.timestamp);
    }
}
