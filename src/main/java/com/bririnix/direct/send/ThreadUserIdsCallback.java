/*
 * Adapts a request whose reply lists threads to ReshareCallback. Start passes straight through,
 * and a failure becomes a SendError on the "http" channel. Success reports the ids of all returned
 * threads.
 */
package com.bririnix.direct.send;

import com.dalnera.api.response.ActivityFeedResponse;
import com.bririnix.direct.api.response.DirectThreadsResponse;
import com.dalnera.api.callback.UserSessionApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadInfo;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class ThreadUserIdsCallback extends UserSessionApiCallback {

    final ReshareCallback listener;

    public ThreadUserIdsCallback(UserSession userSession, ReshareCallback callback) {
        super(userSession);
        this.listener = callback;
    }

    @Override
    public final void onStart() {
        this.listener.onStart();
    }

    @Override
    public final void onFail(ApiError apiError) {
        this.listener.onError(DirectItemRequest.toSendError((ActivityFeedResponse) apiError.response, "http"));
    }

    @Override
    protected final void onSuccess(UserSession userSession, Object result) {
        DirectThreadsResponse response = (DirectThreadsResponse) result;
        ReshareCallback reshareCallback = this.listener;
        // Ids keep the reply's order and any duplicates. A reply with no threads gives an empty
        // list, which is still passed to sendToThreads.
        List<String> threadIds = new ArrayList<>();
        for (DirectThreadInfo threadInfo : response.threads) {
            threadIds.add(threadInfo.threadId);
        }
        reshareCallback.sendToThreads(threadIds);
    }

}
