/*
 * Sends a reshare to its single target thread as a realtime SEND_ITEM command built from the share
 * request. A RealtimeSendCallback wrapped in a ThreadSendCallback receives the outcome.
 */
package com.bririnix.direct.send;

import android.os.SystemClock;

import com.bririnix.direct.inbox.RealtimeCommand;
import com.bririnix.direct.inbox.RealtimeCommandType;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.service.session.UserSession;

final class RealtimeSendRunnable implements Runnable {
    final ReshareSendTask owner;
    final String threadId;

    RealtimeSendRunnable(ReshareSendTask task, String threadId) {
        owner = task;
        this.threadId = threadId;
    }

    @Override
    public final void run() {
        UserSession userSession = owner.userSession;
        String threadId = this.threadId;
        DirectItemType itemType = owner.shareRequest.itemType;
        String payloadText = owner.shareRequest.payloadText;
        String clientContext = owner.shareRequest.clientContext;
        String extraPayload = owner.shareRequest.extraPayload;
        RealtimeSendCallback realtimeSendCallback = new RealtimeSendCallback(this);
        // Taken before the command is built and passed to ThreadSendCallback together with the
        // client context.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        RealtimeCommand realtimeCommand = new RealtimeCommand(threadId, 
                   RealtimeCommandType.SEND_ITEM, clientContext, itemType,
                   null, payloadText, extraPayload, 
                   null, null);
        // The client context goes with the command, and every log line of this reshare uses the
        // same id.
        RealtimeClientManager.getInstance(userSession).
                sendCommand(clientContext, realtimeCommand.toJson(), 
                new ThreadSendCallback(elapsedRealtime, clientContext, realtimeSendCallback));
    }
}
