/*
 * Listens to one SendRunnable's task and settles its mutation through the controller. When the
 * send is done or skipped, the mutation is removed from the direct store and the flush runnable is
 * submitted. An error whose task is still sendable, with fewer than five retries, raises the retry
 * count and submits the delayed runnable. Any other error reports the result to the task, gives
 * the mutation an upload-failed status and submits the flush runnable.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.SendMessageBase;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.executor.BackgroundExecutor;

final class RetryCallback implements SendTaskListener {
	final SendRunnable sendRunnable;
	final ControllerHolder outer;

	RetryCallback(SendRunnable sendRunnable, ControllerHolder outer) {
		this.sendRunnable = sendRunnable;
		this.outer = outer;
	}

	@Override
	public final void onSendDone() {
		this.outer.controller.directStore.removeMutation(this.sendRunnable.mutation);
		BackgroundExecutor.submit(this.outer.controller.flushRunnable);
	}

	@Override
	public final void onSendError(SendTask sendTask, SendError error) {
		// Transient failures are retried while fewer than five attempts were made
		boolean shouldRetry = this.sendRunnable.sendTask.sendable
			&& (long) this.sendRunnable.mutation.retryCount < 5L;
		Boolean.valueOf(this.sendRunnable.sendTask.sendable);
		Integer.valueOf(this.sendRunnable.mutation.retryCount);
		if (shouldRetry) {
			// Read before the increment, so only retries from counts 0 and 1 sync the inbox; from
			// count 2 onward no sync happens.
			boolean substituteSend = this.sendRunnable.mutation.retryCount > 1;
			this.sendRunnable.mutation.retryCount++;
			if (!substituteSend) {
				DirectInboxSyncer.getInstance(this.outer.controller.userSession).syncInbox();
			}

			BackgroundExecutor.submit(this.outer.controller.delayedRunnable);
		} else {
			SendMessageBase mutation = this.sendRunnable.mutation;
			// Only a mutation that reached five retries is logged here; a non-sendable error below
			// five is not.
			if ((long) mutation.retryCount >= 5L) {
				String mutationType = mutation.getMutationType();
				AnalyticsEvent analyticsEvent = AnalyticsEvent
					.obtain("direct_mutation_send_retry_failure", (AnalyticsSession) null)
					.addString("send_type", "mutation").addString("mutation_type", mutationType)
					.addInt("retry_count", mutation.retryCount);
				AnalyticsLogger.getInstance().logEvent(analyticsEvent);
			}

			// The task's sendable flag picks the status: true gives "upload_failed_transient",
			// false gives "upload_failed_permanent".
			String status
				= this.sendRunnable.sendTask.sendable
					? "upload_failed_transient"
					: "upload_failed_permanent";
			// The task gets the error before the store applies the status and the flush is queued.
			this.sendRunnable.sendTask.onResult(error);
			this.outer.controller.directStore
				.applyMutationStatus(this.sendRunnable.mutation, status);
			BackgroundExecutor.submit(this.outer.controller.flushRunnable);
		}
	}

	@Override
	public final void onSendSkipped() {
		this.outer.controller.directStore.removeMutation(this.sendRunnable.mutation);
		BackgroundExecutor.submit(this.outer.controller.flushRunnable);
	}
}
