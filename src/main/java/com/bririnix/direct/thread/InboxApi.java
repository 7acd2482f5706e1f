package com.bririnix.direct.thread;

import com.bririnix.direct.api.InboxFolder;
import com.bririnix.direct.thread.json.InboxResponse;
import com.bririnix.direct.thread.json.ShareTargetsResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Requests of the inbox: a page of threads of a folder, and the ranked recipients to share to.
 */
public final class InboxApi {
    /** The first page of the inbox. */
    public static ApiRequest<InboxResponse> createInboxRequest(UserSession session) {
        return createInboxRequest(session, InboxFolder.INBOX, null, null, true, -1L, null, null);
    }

    /**
     * A page of a folder: older than cursor, after seqId when it is not negative, at most limit
     * threads (the server's page size for null or 0).
     */
    public static ApiRequest<InboxResponse> createInboxRequest(UserSession session, InboxFolder folder, String cursor, String direction,
                                                              boolean persistentBadging, long seqId, Integer limit, String threadMessageLimit) {
        ApiRequest<InboxResponse> request = new ApiRequest<>(session);
        request.path = folder.path;
        if (cursor != null) {
            request.params.add("cursor", cursor);
        }
        if (direction != null) {
            request.params.add("direction", direction);
        }
        request.params.add("persistentBadging", String.valueOf(persistentBadging));
        if (seqId >= 0) {
            request.params.add("seq_id", String.valueOf(seqId));
        }
        if (limit != null && limit > 0) {
            request.params.add("limit", limit.toString());
        }
        if (threadMessageLimit != null) {
            request.params.add("thread_message_limit", threadMessageLimit);
        }
        request.responseHandler = new JsonResponseHandler<>(InboxResponse.class);
        return request;
    }

    /** The recipients ranked for sharing (mode "raven" for visual messages), matching query. */
    public static ApiRequest<ShareTargetsResponse> createRecipientsRequest(UserSession session, String query, boolean showThreads, String mode) {
        ApiRequest<ShareTargetsResponse> request = new ApiRequest<>(session);
        request.path = "direct_v2/ranked_recipients/";
        if (query != null) {
            request.params.add("query", query);
        }
        request.params.add("show_threads", String.valueOf(showThreads));
        if (mode != null) {
            request.params.add("mode", mode);
        }
        request.responseHandler = new JsonResponseHandler<>(ShareTargetsResponse.class);
        return request;
    }
}
