/*
 * Pairs a send task with its mutation. setCallback attaches a RetryCallback, and each run copies
 * the mutation's retry count into the task's attempt count before running it.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.SendMessageBase;

public final class SendRunnable implements Runnable {
	public final SendTask sendTask;
	public final SendMessageBase mutation;

	public SendRunnable(SendTask sendTask, SendMessageBase mutation) {
		this.sendTask = sendTask;
		this.mutation = mutation;
	}

	public final void setCallback(ControllerHolder holder) {
		sendTask.listener = new RetryCallback(this, holder);
	}

	@Override
	public final void run() {
		this.sendTask.attemptCount = this.mutation.retryCount;
		this.sendTask.run();
	}
}
