/*
 * Gets a thread either from DirectThreadStore or by a network fetch, whose FetchThreadCallback
 * stores the thread and notifies the listener. The listener may be null.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.UploadState;
import com.bririnix.direct.api.DirectThreadApi;

public final class ThreadLoader {
    public static void fetchThread(UserSession pk, String threadId, boolean fromServer, ThreadFetchListener listener) {
        DirectThread thread;
        if (fromServer) {
            thread = null;
        } else {
            thread = DirectThreadStore.getInstance(pk).getThreadById(threadId);
        }
        // The stored copy is used only when it exists and is UPLOADED. fromServer true, a missing
        // thread or any other state, such as UPDATING, sends a request instead.
        if (thread == null || thread.getState() != UploadState.UPLOADED) {
            ApiRequest request = DirectThreadApi.createFetchThreadRequest(pk, threadId, null, null, null, null, null);
            request.callback = new FetchThreadCallback(pk, threadId, listener);
            AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
        } else if (listener != null) {
            listener.onThreadLoaded(thread);
        }
    }
}
