/*
 * Sends a share request over realtime only when it targets one existing thread, and over REST
 * otherwise. doSend picks the transport. It either starts a RealtimeSendRunnable with its
 * RealtimeSendCallback, or schedules an ApiRequest whose callback feeds a ReshareCallback. Both
 * paths report back through SendTask's record methods to the listener.
 */
package com.bririnix.direct.send;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.direct.thread.DirectRequestBuilder;
import com.bririnix.direct.thread.json.BroadcastResponseParser;
import com.bririnix.direct.thread.json.RealtimeEventParser;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;

public final class ReshareSendTask extends SendTask {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DirectShareRequest shareRequest;
    /**
     * Application context, which the callbacks read to build failure notices.
     */
    final Context appContext;

    public ReshareSendTask(UserSession userSession, DirectShareRequest shareRequest, Context context) {
        super(userSession);
        this.shareRequest = shareRequest;
        this.appContext = context.getApplicationContext();
    }

    @Override
    protected final void doSend() {
        List<DirectShareTarget> targets;
        DirectThreadKey directThreadKey;
        // Stays null unless every realtime condition holds, which sends the request over REST.
        String threadId = null;
        // Realtime needs the experiment on, realtime sending available, exactly one target, and a
        // thread id on that target's key; for example, two targets, or one target whose key has no
        // thread id, go over REST.
        if (AccessExperiments.rtcReshareEnabled.peek().booleanValue() && 
                RealtimeClientManager.getInstance(userSession).isSendingAvailable()) {
            targets = Collections.unmodifiableList(shareRequest.targets);
            directThreadKey = 
                    (targets.size() == 1) ? targets.get(0).threadKey : null;
            if (directThreadKey != null) {
                threadId = directThreadKey.threadId;
            }
        }
        if (threadId != null) {
            RealtimeSendRunnable task = new RealtimeSendRunnable(this, threadId);
            com.facebook.tools.dextr.runtime.a.e.a(mainHandler, task,  1420700098);
        } else {
            UserSession session = this.userSession;
            DirectShareRequest request = this.shareRequest;
            ReshareCallback listener = new ReshareCallback(this);
            ApiRequest req;
            // Media and story shares ask for the unified broadcast format, parse a broadcast
            // response and reach the listener through ThreadUserIdsCallback; other types parse a
            // realtime event and use SingleStringCallback.
            if (request.itemType == DirectItemType.MEDIA_SHARE || request.itemType == DirectItemType.STORY_SHARE) {
                req = new ApiRequest(session);
                req.params.put("unified_broadcast_format", "1");
                req.responseHandler = new JsonResponseHandler(BroadcastResponseParser.class);
                // Share params are added before build(), so the built request carries them.
                DirectRequestBuilder.addShareParams(req, request);
                ApiRequest requestTask = req.build();
                requestTask.callback = new ThreadUserIdsCallback(session, listener);
                TaskScheduler.INSTANCE.schedule(requestTask);
            } else {
                req = new ApiRequest(session);
                req.responseHandler = new JsonResponseHandler(RealtimeEventParser.class);
                DirectRequestBuilder.addShareParams(req, request);
                ApiRequest requestTask = req.build();
                requestTask.callback = new SingleStringCallback(session, listener);
                TaskScheduler.INSTANCE.schedule(requestTask);
            }
        }
    }
}
