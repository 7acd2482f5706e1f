package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

/**
 * The reply of linking a video call to its Direct thread: the stored thread then holds the call's
 * id, so the thread shows the call as ongoing. A failure is logged; the call goes on.
 */
public final class AddVideoCallCallback extends ApiCallback {
    final VideoCallThreadHelper threadHelper;
    final String callId;
    final String threadId;

    public AddVideoCallCallback(VideoCallThreadHelper threadHelper, String callId, String threadId) {
        super(threadHelper.userSession);
        this.threadHelper = threadHelper;
        this.callId = callId;
        this.threadId = threadId;
    }

    @Override
    protected void onSuccessInBackground(UserSession userSession, Object response) {
        DirectThread thread = DirectThreadStore.getInstance(userSession).getThread(this.threadId);
        if (thread != null) {
            thread.videoCallId = this.callId;
        }
    }

    @Override
    public void onFail(ApiError error) {
        com.facebook.c.a.a.b("AddVideoCallCallback", "could not link video call " + this.callId + " to thread " + this.threadId);
    }
}
