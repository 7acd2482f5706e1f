/*
 * Receives the outcome of a reshare sent over realtime by a RealtimeSendRunnable and turns it into
 * analytics and listener calls on its ReshareSendTask. onComplete starts the timing, and the other
 * three callbacks end it. Success fans the request out and fetches the thread when needed. A final
 * failure or timeout posts a notice naming the share targets. ReshareCallback does the same for
 * the REST path.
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

final class RealtimeSendCallback implements SendListener {
    final RealtimeSendRunnable task;

    RealtimeSendCallback(RealtimeSendRunnable runnable) {
        task = runnable;
    }

    @Override 
    public final void onComplete() {
        // recordStart sets the task's start time; the durations logged by the other three
        // callbacks are measured from it.
        task.owner.recordStart(TransportType.Realtime, task.owner.shareRequest.itemType.typeName,
                task.owner.shareRequest.clientContext, task.owner.shareRequest.forwarded, task.owner.shareRequest.sourceId);
        return;
    }

    @Override 
    public final void onFailure(SendError err) {
        // Must come before recordResult, which logs canRetry and hands the error to the listener
        // to decide on a retry; a non-transient error stops retries at once.
        task.owner.sendable = err.isTransient;
        task.owner.recordResult(TransportType.Realtime, task.owner.shareRequest.itemType.typeName, task.owner.shareRequest.clientContext, err);
        // ReshareSendTask keeps SendTask's empty onResult, so the failure notice is shown here
        // once canRetry is false, after a permanent error or the eleventh attempt.
        if (!task.owner.canRetry()) {
            Context context = task.owner.appContext;
            UserSession userSession = task.owner.userSession;
            List<DirectShareTarget> shareTargets = Collections.unmodifiableList(task.owner.shareRequest.targets);
            String title = context.getResources().getString(R.string.direct_failed_to_send, DirectTitleUtil.getShareTargetsTitle(shareTargets));
            // Uses the failure-style notice when direct notifications are enabled in the settings,
            // and the plain one otherwise.
            if (NotificationSettings.getInstance().isDirectEnabled()) {
                DirectNotifier.showFailedNotification(context, userSession, null, title, null);
            } else {
                DirectNotifier.showNotification(context, userSession, null, title, null);
            }
        }
        return;
    }

    @Override 
    public final void onSuccess(String threadId, String itemId, long timestamp) {
        List<String> threadIds = Collections.singletonList(threadId);
        UserSession userSession = task.owner.userSession;
        // recordCompletion logs the elapsed time and tells the listener the send is done, before
        // recipients are updated.
        task.owner.recordCompletion(TransportType.Realtime, task.owner.shareRequest.itemType.typeName, task.owner.shareRequest.clientContext);
        DirectManager.instance.sendToRecipients(userSession, threadIds, task.owner.shareRequest);

        boolean receivingRealtime = RealtimeClientManager.getInstance(userSession).isReceivingRealtime();
        DirectThreadStore directThreadStore = DirectThreadStore.getInstance(userSession);

        // The list holds only the one thread id; the loop mirrors ReshareCallback.sendToThreads.
        for (final String currThreadId : threadIds) {
            if (currThreadId == null) {
                ErrorLogger.getInstance().logSoftError("SendReshareTask", "Thread ID of the reshare should not be null.", false, 1000);
            } else {
                // The thread is fetched unless realtime receiving is on and the store already
                // holds it.
                if (receivingRealtime && directThreadStore.getThreadById(currThreadId) != null) {
                    continue;
                }
                ThreadLoader.fetchThread(userSession, currThreadId, true, null);
            }
        }
        return;
    }

    @Override 
    public final void onTimeout() {
        // A timeout leaves sendable untouched, so only the attempt count decides: below 11 the
        // listener retries and the event is logged as silent.
        task.owner.recordTimeout(TransportType.Realtime, task.owner.shareRequest.itemType.typeName, task.owner.shareRequest.clientContext);
        if (!task.owner.canRetry()) {
            Context context = task.owner.appContext;
            UserSession userSession = task.owner.userSession;
            List<DirectShareTarget> shareTargets = Collections.unmodifiableList(task.owner.shareRequest.targets);
            String title = context.getResources().getString(R.string.direct_failed_to_send, DirectTitleUtil.getShareTargetsTitle(shareTargets));
            if (NotificationSettings.getInstance().isDirectEnabled()) {
                DirectNotifier.showFailedNotification(context, userSession, null, title, null);
            } else {
                DirectNotifier.showNotification(context, userSession, null, title, null);
            }
        }
        return;
    }
}
