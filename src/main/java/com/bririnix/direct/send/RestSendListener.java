/*
 * Forwards the start, error and success of a DirectSendTask's REST request back into that task.
 * Each record is tagged with Rest transport and the two strings the listener was built with.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.send.error.SendError;

final class RestSendListener implements DirectItemSendListener {

    final DirectSendTask task;

    final String threadId;
    final String clientContext;

    RestSendListener(DirectSendTask task, String threadId, String clientContext) {
        this.task = task;
        this.threadId = threadId;
        this.clientContext = clientContext;
    }

    @Override
    public final void onStart() {
        this.task.recordEvent(TransportType.Rest, this.threadId, this.clientContext);
    }

    @Override
    public final void onError(SendError error) {
        // The task stays sendable only for a transient error, and the flag is set before the
        // result is recorded.
        this.task.sendable = error.isTransient;
        this.task.recordResult(TransportType.Rest, this.threadId, this.clientContext, error);
    }

    @Override
    public final void onSuccess(String timestamp, String serverId, long itemTimestamp) {
        // The sent item is saved under the server's id and timestamps before completion is
        // recorded.
        SentMessageRecorder.save(this.task.userSession, this.task.threadKey, this.task.item, serverId, timestamp, itemTimestamp);
        this.task.recordCompletion(TransportType.Rest, this.threadId, this.clientContext);
    }
}
