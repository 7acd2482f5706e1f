/*
 * Maps DirectItemRequest's REST outcome for a DirectMessageSendTask onto the task's record
 * methods. threadId holds the send key and messageId the client context, both as given by doSend.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.model.direct.DirectItemType;

final class RestSendCallback implements DirectItemSendListener {
    final DirectMessageSendTask owner;
    final String threadId;
    final String messageId;
    RestSendCallback(DirectMessageSendTask task, String threadId, String msgId) {
        owner = task;
        this.threadId = threadId;
        messageId = msgId;
    }

    @Override 
    public final void onStart() {
        owner.recordEvent(TransportType.Rest, threadId, messageId);
        return;
    }

    @Override 
    public final void onError(SendError err) {
        // Set before recordResult, so the listener's retry check sees whether the error is
        // transient.
        owner.sendable = err.isTransient;
        // 链接消息返回 403 时，标记为不再上传
        if (owner.message.itemType == DirectItemType.LINK && Integer.toString(403).equals(err.errorCode)) {
            // DirectMessageSendTask.onResult reads this flag to park the message as
            // WILL_NOT_UPLOAD instead of resending it.
            owner.message.willNotUpload = true;
        }
        owner.recordResult(TransportType.Rest, threadId, messageId, err);
        return;
    }

    @Override 
    public final void onSuccess(String threadIdReturned, String itemId, long timestamp) {
        // Uses the thread id the server returned, because the key's thread id may be null on this
        // path.
        SentMessageRecorder.save(owner.userSession, owner.threadKey, owner.message, itemId, threadIdReturned, timestamp);
        owner.recordCompletion(TransportType.Rest, threadId, messageId);
        DirectManager.instance.trackSend(owner.analyticsSession, threadId);
        return;
    }
}
