/*
 * Sends a POST to label or unlabel a thread, choosing the path segment from the flag. It schedules
 * the request with a ThreadLabelCallback that carries the same flag.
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

public final class ThreadLabelApi {
    public static void setThreadLabel(UserSession pk, DirectThreadKey threadKey, boolean labeled) {
        ApiRequest builder = new ApiRequest<>(pk);
        builder.method = HttpMethod.POST;
        // For example, labeled true gives direct_v2/threads/<id>/label/ and false gives
        // direct_v2/threads/<id>/unlabel/.
        builder = builder.setPath("direct_v2/threads/%s/%s/", new Object[]{threadKey.threadId, labeled ? "label" : "unlabel"});
        builder.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        // Only labeling adds thread_label, with the value 1; unlabeling adds no parameter here.
        if (labeled) {
            builder.params.add("thread_label", Integer.toString(1));
        }
        ApiRequest request = builder.build();
        request.callback = new ThreadLabelCallback(pk, threadKey, labeled);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }
}
