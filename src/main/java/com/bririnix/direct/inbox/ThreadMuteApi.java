/*
 * Builds POST requests to a thread's mute or unmute endpoint and schedules them on the default
 * background executor, each with its own callback. MuteThreadCallback sets the store's archived
 * flag to true on success and UnmuteThreadCallback sets it to false. On failure, each callback
 * posts ThreadMuteChangedEvent with the state the thread had before. Neither method changes the
 * store before the server answers.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

public final class ThreadMuteApi {
    public static void muteThread(UserSession userSession, DirectThreadKey threadKey) {
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        // The thread id fills the %s, giving direct_v2/threads/<id>/mute/.
        builder = builder.setPath("direct_v2/threads/%s/mute/", new Object[]{threadKey.threadId});
        builder.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        ApiRequest request = builder.build();
        request.callback = new MuteThreadCallback(userSession, threadKey);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }

    public static void unmuteThread(UserSession userSession, DirectThreadKey threadKey) {
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        builder = builder.setPath("direct_v2/threads/%s/unmute/", new Object[]{threadKey.threadId});
        builder.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        ApiRequest request = builder.build();
        request.callback = new UnmuteThreadCallback(userSession, threadKey);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }
}
