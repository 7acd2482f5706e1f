package com.bririnix.direct.send;

import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.send.error.SendError;

/**
 * Realtime listener for a DirectMessageSendTask sent by SendMessageRunnable: it reports the start,
 * the server's answer, a failure or a timeout back to that task, as RestSendCallback does for REST.
 */
final class RealtimeMessageCallback implements SendListener {
    final SendMessageRunnable runnable;

    RealtimeMessageCallback(SendMessageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onComplete() {
        this.runnable.owner.recordEvent(TransportType.Realtime, this.runnable.threadId, this.runnable.messageId);
    }

    @Override
    public final void onSuccess(String threadIdReturned, String itemId, long timestamp) {
        DirectMessageSendTask owner = this.runnable.owner;
        SentMessageRecorder.save(owner.userSession, owner.threadKey, owner.message, itemId, threadIdReturned, timestamp);
        owner.recordCompletion(TransportType.Realtime, this.runnable.threadId, this.runnable.messageId);
        DirectManager.instance.trackSend(owner.analyticsSession, this.runnable.threadId);
    }

    @Override
    public final void onFailure(SendError error) {
        // A non-transient error stops the retries.
        this.runnable.owner.sendable = error.isTransient;
        this.runnable.owner.recordResult(TransportType.Realtime, this.runnable.threadId, this.runnable.messageId, error);
    }

    @Override
    public final void onTimeout() {
        this.runnable.owner.recordTimeout(TransportType.Realtime, this.runnable.threadId, this.runnable.messageId);
    }
}
