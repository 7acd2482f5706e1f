/*
 * Adapts a request whose reply is a RealtimeEvent to ReshareCallback. Start passes straight
 * through, and a failure becomes a SendError on the "http" channel. Success reports the one thread
 * id found in the reply.
 */
package com.bririnix.direct.send;

import com.dalnera.api.response.ActivityFeedResponse;
import android.text.TextUtils;

import com.bririnix.direct.thread.json.RealtimeEvent;
import com.dalnera.api.callback.UserSessionApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;

public final class SingleStringCallback extends UserSessionApiCallback {
    final ReshareCallback listener;

    public SingleStringCallback(UserSession userSession, ReshareCallback callback) {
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
        // The request parses the reply with RealtimeEventParser.
        RealtimeEvent response = (RealtimeEvent) result;
        String threadId = response.getThreadId();
        ReshareCallback reshareCallback = this.listener;
        // A null or empty thread id gives an empty list and sendToThreads is still called; an id
        // of "t1" gives ["t1"].
        List threadIds = TextUtils.isEmpty(threadId) ? Collections.emptyList() : Collections.singletonList(response.getThreadId());
        reshareCallback.sendToThreads(threadIds);
    }
}
