/*
 * Builds and schedules a POST that deletes one message item from a thread. The path is filled from
 * the thread id and the message's item id, so thread 123 and item 456 give
 * direct_v2/threads/123/items/456/delete/. The response is parsed as JSON and handled by
 * UnsendMessageRequest.
 */
package com.bririnix.direct.messaging;

import android.content.Context;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

public final class DirectItemDeleter {
    public static void deleteMessage(UserSession session, Context context,
            DirectThreadKey threadKey, DirectMessage message) {
        ApiRequest apiRequest;
        ApiRequest request;

        apiRequest = new ApiRequest(session);
        apiRequest.method = HttpMethod.POST;
        apiRequest.path = StringUtils.formatString("direct_v2/threads/%s/items/%s/delete/",
                new Object[]{threadKey.threadId, message.itemId});
        apiRequest.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        request = apiRequest.build();
        // The callback is set on the built request, not on the builder.
        request.callback = new UnsendMessageRequest(session, context, threadKey, message);
        AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
    }
}
