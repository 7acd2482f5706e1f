/*
 * Both public methods pass their action to send, which logs an analytics event, chooses the POST
 * endpoint by how many thread ids were given, disables the action bar view and schedules the
 * request on the host fragment.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.view.View;

import com.bririnix.direct.model.RequestAction;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.api.request.JsonResponseParser;
import com.bririnix.direct.fragment.inbox.DirectPendingInboxFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

import java.util.List;

/**
 * Approves or declines message requests: one thread, a chosen set, or (an empty list) all that are
 * pending. The action bar that started it stays disabled until the host redraws it.
 */
public final class PendingRequestActions {
    /** source: 1 for one thread (its dialog), 2 for the selection bar. */
    public static void approve(Context context, View actionBarHost, List<String> threadIds, DirectPendingInboxFragment host,
                               int pendingCount, int source, ApiCallback callback) {
        send(actionBarHost, threadIds, host, pendingCount, source, callback, RequestAction.APPROVE);
    }

    public static void decline(Context context, View actionBarHost, List<String> threadIds, DirectPendingInboxFragment host,
                               int pendingCount, int source, ApiCallback callback) {
        send(actionBarHost, threadIds, host, pendingCount, source, callback, RequestAction.DECLINE);
    }

    private static void send(View actionBarHost, List<String> threadIds, DirectPendingInboxFragment host, int pendingCount, int source,
                             ApiCallback callback, RequestAction action) {
        // The verb names both the analytics event and the path, e.g. direct_requests_approve and
        // direct_v2/threads/approve_all/.
        String verb = action == RequestAction.APPROVE ? "approve" : "decline";
        // Any source other than 1 is logged as "selection".
        AnalyticsEvent event = AnalyticsEvent.create("direct_requests_" + verb, host).addInt("num_requests_pending", pendingCount)
                .addInt("num_selected", threadIds.size()).addString("source", source == 1 ? "thread" : "selection");
        ForwardingAnalyticsLogger.getInstance().log(event);
        ApiRequest request = new ApiRequest<>(host.userSession);
        request.method = HttpMethod.POST;
        // An empty list selects the _all endpoint, so every pending request is acted on, not none.
        if (threadIds.isEmpty()) {
            request = request.setPath("direct_v2/threads/%s_all/", verb);
        } else if (threadIds.size() == 1) {
            // A single id goes into the path, e.g. direct_v2/threads/123/decline/.
            request = request.setPath("direct_v2/threads/%s/%s/", threadIds.get(0), verb);
        } else {
            request = request.setPath("direct_v2/threads/%s_multiple/", verb);
            // Several ids are sent as one bracketed, comma-joined parameter, e.g. [1,2,3].
            request.addParam("thread_ids", "[" + android.text.TextUtils.join(",", threadIds) + "]");
        }
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request = request.build();
        // The callback is attached to the request that build() returned, since that is the one
        // scheduled.
        request.callback = callback;
        if (actionBarHost != null) {
            // Disabling before scheduling blocks a second tap; nothing here enables the view
            // again.
            actionBarHost.setEnabled(false);
        }
        host.schedule(request);
    }
}
