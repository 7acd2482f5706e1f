/*
 * Sends the message of one DirectMessageSendTask as a realtime SEND_ITEM command, reached from the
 * realtime branch of doSend. It reports through a RealtimeSendListener built on this runnable and
 * through an ItemSendCallback that carries the start time and the message.
 */
package com.bririnix.direct.send;

import android.os.SystemClock;

import com.bririnix.direct.inbox.RealtimeCommand;
import com.bririnix.direct.inbox.RealtimeCommandType;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

final class SendMessageRunnable implements Runnable {
    final DirectMessageSendTask owner;
    final String threadId;
    final String messageId;
    /** The names RealtimeSendListener reads: the send key and the client context. */
    final String clientContext;
    final String itemId;
    SendMessageRunnable(DirectMessageSendTask task, String threadId, String msgId) {
        owner = task;
        this.threadId = threadId;
        messageId = msgId;
        clientContext = threadId;
        itemId = msgId;
    }

    @Override
    public final void run() {
        DirectMessage message = owner.message;
        // Repeats doSend's uploaded check at the moment this runs; an uploaded message is saved
        // and marked skipped instead of being sent again.
        if (message.deliveryState == DeliveryState.UPLOADED) {
            SentMessageRecorder.save(owner.userSession, owner.threadKey, message, message.itemId, owner.threadKey.threadId, message.timestampMillis);
            owner.markSent(threadId, messageId);
            return;
        }
        UserSession userSession = owner.userSession;
        DirectThreadKey directThreadKey = owner.threadKey;
        DirectMessage directMessage = owner.message;
        SendListener realtimeSendCallback = new RealtimeSendListener(this);
        // Called directly, before the start time is read and the command is sent.
        realtimeSendCallback.onComplete();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // threadKey.threadId is non-null because doSend sends null ids over REST; the reaction
        // goes only with REACTION items and the payload only when it is a String, and other items
        // send null in those slots.
        RealtimeCommand realtimeCommand = new RealtimeCommand(directThreadKey.threadId, RealtimeCommandType.SEND_ITEM, directMessage.clientContext, directMessage.itemType, directMessage.itemType == DirectItemType.REACTION ? directMessage.reaction : null, null, directMessage.payload instanceof String ? (String)directMessage.payload : null, null, null);
        RealtimeCommand command = realtimeCommand;
        RealtimeClientManager realtimeClientManager = RealtimeClientManager.getInstance(userSession);
        ItemSendCallback itemSendCallback = new ItemSendCallback(elapsedRealtime, directMessage, realtimeSendCallback);
        // The message's client context goes with the command; doSend passed the same value in as
        // messageId.
        realtimeClientManager.sendCommand(directMessage.clientContext, command.toJson(), itemSendCallback);
    }
}
