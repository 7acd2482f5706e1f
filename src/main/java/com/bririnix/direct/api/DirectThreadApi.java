package com.bririnix.direct.api;

import com.bririnix.direct.thread.json.ThreadResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Requests of one thread: a page of its items (GET direct_v2/threads/{id}/), older than cursor
 * when one is given, and the address of a link sent in it.
 */
public final class DirectThreadApi {
    public static ApiRequest<ThreadResponse> createFetchThreadRequest(UserSession session, String threadId, String cursor,
                                                                      String direction, Integer limit, String seqId,
                                                                      String visualMessageCursor) {
        ApiRequest<ThreadResponse> request = new ApiRequest<>(session);
        request.setPath("direct_v2/threads/%s/", threadId);
        if (cursor != null) {
            request.params.add("cursor", cursor);
        }
        if (direction != null) {
            request.params.add("direction", direction);
        }
        if (limit != null) {
            request.params.add("limit", limit.toString());
        }
        if (seqId != null) {
            request.params.add("seq_id", seqId);
        }
        if (visualMessageCursor != null) {
            request.params.add("visual_message_cursor", visualMessageCursor);
        }
        request.responseHandler = new JsonResponseHandler<>(ThreadResponse.class);
        return request;
    }

    /** The address to open for a link that the sender sent in the thread (GET direct_v2/threads/{id}/link/, its link_url). */
    public static ApiRequest<ThreadResponse> createLinkRequest(UserSession session, String threadId, String url, String senderId) {
        ApiRequest<ThreadResponse> request = new ApiRequest<>(session);
        request.setPath("direct_v2/threads/%s/link/", threadId);
        request.params.add("url", url);
        request.params.add("sender_id", senderId);
        request.responseHandler = new JsonResponseHandler<>(ThreadResponse.class);
        return request;
    }
}
