/*
 * API callback for the visual-item-seen request made by a MarkItemSeenRequest. onStart logs the
 * start and records the start time. onFail logs the failure and turns the error into a SendError
 * for owner.fail. On success, the background step removes the stored seen task for the story and
 * item and writes any returned items into the thread; onSuccess logs the success and calls
 * owner.finish.
 */
package com.bririnix.direct.send;

import com.dalnera.api.response.ActivityFeedResponse;
import android.os.SystemClock;

import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.direct.thread.json.VisualItemSeenResponse;
import com.dalnera.api.callback.UserSessionApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.net.api.StatusCodes;
import com.dalnera.service.session.UserSession;

import java.util.Collections;
import java.util.List;

final class VisualItemSeenRequest extends UserSessionApiCallback {
    final MarkItemSeenRequest owner;

    VisualItemSeenRequest(MarkItemSeenRequest markItemSeenRequest, UserSession session) {
        super(session);
        this.owner = markItemSeenRequest;
    }

    @Override
    public final void onStart() {
        DirectAnalytics.logStart(TransportType.Rest, this.owner.task.storyId, this.owner.task.itemId, "visual_item_seen", this.owner.getStartParams());
        // elapsedRealtime counts from boot and is not moved by wall-clock changes.
        this.owner.startTimeMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onFail(ApiError apiError) {
        DirectAnalytics.logFailure(TransportType.Rest, this.owner.task.storyId, this.owner.task.itemId, "visual_item_seen", this.owner.getEndParams());
        // With no response body the failure is a network error. Otherwise it carries the HTTP
        // status, and the flag passed is true only for status codes that are transient.
        ActivityFeedResponse response = (VisualItemSeenResponse) apiError.response;
        this.owner.fail(response == null ? SendError.httpNetworkError
                : SendError.create(Integer.valueOf(response.mStatusCode), "http",
                        StatusCodes.isRecoverable(response.mStatusCode), null));
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object result) {
        VisualItemSeenResponse response = (VisualItemSeenResponse) result;
        SeenTaskStore store = this.owner.store;
        String storyId = this.owner.task.storyId;
        String itemId = this.owner.task.itemId;
        // Removal of the stored task runs on the store's own executor rather than on this
        // callback's thread.
        store.executor.execute(d.a(new RemoveTaskRunnable(store, storyId, itemId), -1712216962));
        List list = null;
        // A missing items list leaves the thread's messages untouched; a present one is wrapped
        // read-only before it is stored.
        if (response.items != null) {
            list = Collections.unmodifiableList(response.items);
        }
        if (list != null) {
            DirectThreadStore threadStore = DirectThreadStore.getInstance(userSession);
            // storyId serves as the thread id for finding the thread whose key receives the items.
            threadStore.setThreadMessages(threadStore.getThreadById(this.owner.task.storyId).getThreadKey(), list);
        }
    }

    @Override
    protected final void onSuccess(UserSession userSession, Object result) {
        DirectAnalytics.logSuccess(TransportType.Rest, this.owner.task.storyId, this.owner.task.itemId, "visual_item_seen");
        this.owner.finish();
    }
}
