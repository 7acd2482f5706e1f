/*
 * Builds, without sending, a request for a page of share targets: the query and thread id are
 * added as parameters only when non-null, and the answer is parsed by ShareTargetsResponse through
 * a JsonResponseHandler.
 */
package com.bririnix.direct.thread;

import com.bririnix.direct.thread.json.ShareTargetsResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Requests a page of the targets a thread's item can be shared to: those that the query names.
 */
public final class ShareTargetApi {
    public static ApiRequest<ShareTargetsResponse> fetchShareTargets(UserSession session, String query, boolean forceRefresh, String threadId) {
        ApiRequest<ShareTargetsResponse> request = new ApiRequest<>(session);
        request.path = "direct_v2/share_targets/";
        if (query != null) {
            request.params.add("query", query);
        }
        if (threadId != null) {
            request.params.add("thread_id", threadId);
        }
        // Caching stays on unless the caller forces a refresh.
        request.cacheEnabled = !forceRefresh;
        request.responseHandler = new JsonResponseHandler<>(ShareTargetsResponse.class);
        return request;
    }
}
