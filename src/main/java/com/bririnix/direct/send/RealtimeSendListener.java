/*
 * Forwards the realtime outcome for one message to the task that owns the send runnable. Every
 * record is tagged with Realtime transport plus the runnable's client context and item id. Success
 * also saves the sent item and tracks the send through DirectManager.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.send.error.SendError;

final class RealtimeSendListener implements SendListener {

    final SendMessageRunnable holder;

    RealtimeSendListener(SendMessageRunnable runnable) {
        this.holder = runnable;
    }

    @Override
    public final void onSuccess(String timestamp, String serverId, long itemTimestamp) {
        SentMessageRecorder.save(this.holder.owner.userSession, this.holder.owner.threadKey, this.holder.owner.item, serverId, timestamp, itemTimestamp);
        this.holder.owner.recordCompletion(TransportType.Realtime, this.holder.clientContext, this.holder.itemId);
        DirectManager.instance.trackSend(this.holder.owner.analyticsSession, this.holder.clientContext);
    }

    @Override
    public final void onFailure(SendError sendError) {
        // sendable takes the error's isTransient value, and it is set before recordResult runs.
        this.holder.owner.sendable = sendError.isTransient;
        this.holder.owner.recordResult(TransportType.Realtime, this.holder.clientContext, this.holder.itemId, sendError);
    }

    @Override
    public final void onTimeout() {
        this.holder.owner.recordTimeout(TransportType.Realtime, this.holder.clientContext, this.holder.itemId);
    }

    @Override
    public final void onComplete() {
        this.holder.owner.recordEvent(TransportType.Realtime, this.holder.clientContext, this.holder.itemId);
    }
}
