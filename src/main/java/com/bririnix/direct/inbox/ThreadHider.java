/*
 * Sends a POST to the thread's hide endpoint and attaches a DeleteThreadCallback. That callback
 * marks the thread UPDATING and removes its shortcut when the request starts, and removes the
 * thread from the store on success. The request is scheduled on the default background executor
 * and the method returns at once.
 */
package com.bririnix.direct.inbox;

import android.content.Context;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.shortcuts.DirectShortcutManager;

public final class ThreadHider {
    public static void hideThread(UserSession userSession, Context appContext, DirectThreadKey threadKey) {
        DirectThreadStore inboxStore = DirectThreadStore.getInstance(userSession);
        DirectShortcutManager threadStore = DirectShortcutManager.getInstance(userSession);
        // The application context is passed on because the callback keeps it until the request
        // ends, possibly after the caller's own context has gone.
        Context appContext2 = appContext.getApplicationContext();
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        builder = builder.setPath("direct_v2/threads/%s/hide/", new Object[]{threadKey.threadId});
        builder.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        builder.params.add("use_unified_inbox", "true");
        ApiRequest request = builder.build();
        request.callback = new DeleteThreadCallback(userSession, inboxStore, threadKey, threadStore, appContext2);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }
}
