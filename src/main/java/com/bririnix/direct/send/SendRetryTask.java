/*
 * Handles the result of one seen-state mutation for DirectMutationManager, keeping its retry count
 * on the DirectThread. Success moves the thread's item cursor. A failure either retries with a
 * delay, or gives up past the manager's limit or when the argument is true. Giving up applies the
 * cursor locally and marks the thread seen. Every path ends in controller.scheduleNext.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.experiments.AccessExperiments;

public final class SendRetryTask extends ResultCallback {
    final DirectMutationManager controller;
    final DirectThread message;
    final String threadId;
    final ItemCursor messageKey;

    public SendRetryTask(DirectMutationManager manager, DirectThread readState, String targetThreadId, ItemCursor cursor) {
        controller = manager;
        message = readState;
        threadId = targetThreadId;
        messageKey = cursor;
    }

    @Override
    protected final void onSuccess() {
        message.updateItemCursor(threadId, messageKey);
        // Reset on success so the next failure counts from zero.
        message.setRetryCount(0);
        controller.scheduleNext(false);
    }

    @Override
    protected final boolean onFailure(boolean add) {
        boolean addRetryDelay = false;
        int n = message.getRetryCount();
        // A true argument gives up at once; otherwise, with a retryLimit of 3, counts 0, 1 and 2
        // retry, and a failure at count 3 gives up and logs the event.
        if ((add) || (n >= controller.retryLimit)) {
            message.applyCursor(messageKey);
            message.setRetryCount(0);
            controller.directStore.markThreadSeen(message);
            if (n >= controller.retryLimit) {
                AnalyticsEvent event = AnalyticsEvent
                        .create("direct_mutation_send_retry_failure", null)
                        .putString("send_type", "permanent_seen_state")
                        .putString("thread_id", message.getThreadId())
                        .putString("message_id", messageKey.itemId)
                        .putNumber("retry_count", (long)n);
                ForwardingAnalyticsLogger.getInstance().log(event);
            }
        } else {
            message.setRetryCount(n + 1);
            // The thread is resynced on retry only when the seenStateSaveOnRetry experiment is on.
            if (AccessExperiments.seenStateSaveOnRetry.getValue().booleanValue()) {
                DirectInboxSyncer.getInstance(controller.userSession).syncThread(message.getThreadKey());
            }
            addRetryDelay = true;
        }
        // The return value matches the delay request and is true only when a retry was scheduled.
        controller.scheduleNext(addRetryDelay);
        return addRetryDelay;
    }
}
