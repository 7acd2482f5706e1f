/*
 * Sends one queued media item over REST and reports how it ended. doSend either records an already
 * uploaded item as sent without a request, or marks it UPLOADING and calls sendDirectItem with a
 * RestSendListener that reports back into this task. onResult records the error and shows a
 * delivery failure notice unless the item has reached UPLOADED.
 */
package com.bririnix.direct.send;

import android.content.Context;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageState;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

public final class DirectSendTask extends SendTask {

    private final Context context;
    public final DirectThreadKey threadKey;
    public final DirectMessage item;

    public DirectSendTask(UserSession userSession, DirectThreadKey threadKey, DirectMessage message, Context context) {
        super(userSession);
        this.threadKey = threadKey;
        this.item = message;
        this.context = context;
    }

    @Override
    public final void onResult(SendError error) {
        // An item already in UPLOADED gets no error record and no notice, whatever error is passed
        // in.
        if (this.item.state != DirectMessageState.UPLOADED) {
            DirectSendHelper.send(this.userSession, this.threadKey, this.item, error);
            DirectNotifier.notifyDeliveryFailure(this.context, this.userSession, this.item);
        }
    }

    @Override
    protected final void doSend() {
        String analyticsName = DirectAnalytics.getMessageType(this.item);
        String clientContext = this.item.clientContext;
        if (this.item.state == DirectMessageState.UPLOADED) {
            // The item is saved as sent with its existing item id, the thread key's id and its own
            // timestamp, and no request is made.
            SentMessageRecorder.save(this.userSession, this.threadKey, this.item, this.item.itemId, this.threadKey.threadId, this.item.timestamp);
            markSent(analyticsName, clientContext);
        } else {
            UserSession userSession = this.userSession;
            DirectThreadKey threadKey = this.threadKey;
            DirectMessage message = this.item;
            DirectMessageState uploadStatus = DirectMessageState.UPLOADING;
            // The state is set to UPLOADING each time doSend takes this branch, not only when the
            // item was first queued.
            DirectThreadStore.getInstance(userSession).updateMessageState(threadKey, message, uploadStatus);
            // The listener reports each event with the analytics name and the client context given
            // here.
            RestSendListener sendListener = new RestSendListener(this, analyticsName, clientContext);
            DirectVisualMessage visualMessage = this.item.visualMessage;
            // Video items are only logged here, and no request is made for them.
            if (visualMessage != null && visualMessage.mediaType == MediaType.VIDEO) {
                ErrorLogger.logError(DirectItemRequest.TAG, "Sending video via SendMediaTask should not happen anymore.");
            } else {
                DirectItemRequest.sendDirectItem(this.userSession, this.threadKey, this.item, sendListener);
            }
        }
    }
}
