/*
 * Receives the REST outcome of a ReshareSendTask and turns it into the task's analytics and
 * listener calls, mirroring what RealtimeSendCallback does for realtime. onStart starts the
 * timing. onError records the failure and, once no retry is left, posts a notice naming the
 * targets. sendToThreads completes the send, fans the request out to the given threads and fetches
 * those the store cannot serve.
 */
package com.bririnix.direct.send;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.notifications.settings.NotificationSettings;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.Collections;
import java.util.List;

public final class ReshareCallback implements SendResultListener {
    final ReshareSendTask task;

    ReshareCallback(ReshareSendTask task) {
        this.task = task;
    }

    public final void onStart() {
        task.recordStart(TransportType.Rest, task.shareRequest.itemType.typeName, task.shareRequest.clientContext, task.shareRequest.forwarded, task.shareRequest.sourceId);
    }

    @Override
    public final void onError(SendError error) {
        // Set before recordResult, which logs canRetry and passes the error to the listener to
        // decide on a retry.
        task.sendable = error.isTransient;
        task.recordResult(TransportType.Rest, task.shareRequest.itemType.typeName, task.shareRequest.clientContext, error);
        // The notice is shown here because ReshareSendTask has no onResult of its own; canRetry
        // turns false on a non-transient error or after attempt 11.
        if (!task.canRetry()) {
            Context context = task.appContext;
            UserSession userSession = task.userSession;
            List<DirectShareTarget> targets = Collections.unmodifiableList(task.shareRequest.targets);
            String title = context.getResources().getString(R.string.direct_failed_to_send, 
                    DirectTitleUtil.getShareTargetsTitle(targets));

            if(!(NotificationSettings.getInstance().isDirectEnabled())) {
                DirectNotifier.showNotification(context, userSession, null, title, null);
            } else {
                DirectNotifier.showFailedNotification(context, userSession, null, title, null);
            }
        }
    }

    /**
     * Takes any number of thread ids, whereas the realtime path sees exactly one.
     */
    public final void sendToThreads(List<String> threadIds) {
        // recordCompletion logs the elapsed time and signals the listener before recipients and
        // threads are updated.
        task.recordCompletion(TransportType.Rest, task.shareRequest.itemType.typeName, task.shareRequest.clientContext);
        DirectManager.instance.sendToRecipients(task.userSession, threadIds, task.shareRequest);
        boolean receivingRealtime = RealtimeClientManager.getInstance(task.userSession).isReceivingRealtime();
        DirectThreadStore directThreadStore = DirectThreadStore.getInstance(task.userSession);
        for (String threadId : threadIds) {
            // A null id is logged as a soft error and skipped; any other id is fetched unless
            // realtime receiving is on and the store already holds that thread.
            if (threadId == null) {
                ErrorLogger.getInstance().logSoftError("SendReshareTask", "Thread ID of the reshare should not be null.", false, 1000);
            } else if (!(receivingRealtime && directThreadStore.getThreadById(threadId) != null)) {
                ThreadLoader.fetchThread(task.userSession, threadId, true, null);
            }
        }
    }
}
