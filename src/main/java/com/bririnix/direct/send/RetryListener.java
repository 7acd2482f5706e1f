/*
 * Listener that DirectMutationManager gives its mutation sends. Each outcome hands control back to
 * the manager by running one of its runnables on BackgroundExecutor. Success or skip runs
 * flushRunnable. A retryable failure under five message retries raises the count and runs
 * delayedRunnable. Any other failure logs an event if the cap was hit, calls onResult and runs
 * flushRunnable.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.model.direct.DirectItemType;

/**
 * Listener for sends started by DirectMutationManager. Every task it receives is cast to
 * MutationSendTask.
 */
final class RetryListener implements SendTaskListener {
    final DirectMutationManager controller;

    RetryListener(DirectMutationManager mutationManager) {
        this.controller = mutationManager;
    }

    @Override 
    public final void onSendDone() {
        BackgroundExecutor.execute(this.controller.flushRunnable);
    }

    @Override 
    public final void onSendError(SendTask task, SendError err) {
        MutationSendTask sendTask = (MutationSendTask)task;
        boolean canRetry = sendTask.canRetry();
        DirectMessage message = sendTask.message;
        int retryCount = message.retryCount;
        // Two caps apply: the task's canRetry and the count stored on the message. For example,
        // retryCount 4 retries and becomes 5, and the next failure takes the else branch.
        if(canRetry && retryCount < 5) {
            boolean isRetrying = sendTask.isRetrying();
            message.retryCount = retryCount + 1;
            // Only a failure on the first attempt resyncs the thread, since isRetrying is false
            // while attemptCount is 1 or less.
            if(!isRetrying) {
                DirectInboxSyncer.getInstance(this.controller.userSession).syncThread(sendTask.threadKey);
            }
            BackgroundExecutor.execute(this.controller.delayedRunnable);
        } else {
            // A non-retryable failure below the cap sends no retry-failure event; only reaching
            // five retries does.
            if(retryCount >= 5) {
                String threadId = sendTask.threadKey.threadId;
                DirectItemType itemType = message.itemType;
                AnalyticsEvent event = AnalyticsEvent.create(
                        "direct_mutation_send_retry_failure", null)
                                                     .putString("send_type",      "message")
                                                     .putString("thread_id",      threadId)
                                                     .putString("message_type",   itemType.typeName)
                                                     .putNumber("retry_count",    retryCount);
                ForwardingAnalyticsLogger.getInstance().log(event);
            }

            sendTask.onResult(err);
            BackgroundExecutor.execute(this.controller.flushRunnable);
        }

    }

    @Override 
    public final void onSendSkipped() {
        BackgroundExecutor.execute(this.controller.flushRunnable);
    }
}
