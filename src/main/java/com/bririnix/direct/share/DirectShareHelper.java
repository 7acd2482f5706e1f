/*
 * Records a sent visual (expiring media) message against its direct thread. The thread is looked
 * up by id, or by recipients when the target has no id, and a draft thread is created when that
 * lookup finds nothing. The message is then found in that thread's store, either by message id or
 * by the pending media; when the media has none, a new uploading message is built. The send result
 * for the target, looked up by thread id or by recipient ids, goes with the thread key and message
 * to SentMessageRecorder.save.
 */
package com.bririnix.direct.share;

import com.bririnix.direct.inbox.DirectMessageStore;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.send.SentMessageRecorder;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.direct.VisualMessageInfo;
import com.dalnera.service.session.UserSession;

import java.util.List;
import java.util.Map;

public final class DirectShareHelper {
    public static void sendVisualMessage(UserSession userSession, PendingMedia pendingMedia, DirectThreadStore directThreadStore, Map<String, VisualMessageInfo> map, Map<List<String>, VisualMessageInfo> map2, DirectVisualMessageTarget directVisualMessageTarget, String messageId) {
        DirectThread threadById;
        if (directVisualMessageTarget.threadId != null) {
            threadById = directThreadStore.getThreadById(directVisualMessageTarget.threadId);
        } else {
            threadById = directThreadStore.getThreadByRecipients(directVisualMessageTarget.recipients);
        }
        // A missing thread is reported, then a draft thread is built from the target's id,
        // recipients, title and group flag so that a thread key exists for the store lookup and
        // the save.
        if (threadById == null) {
            ErrorLogger.getInstance().report("DirectShareHelper", "threadSummary null", false, 1000);
            threadById = directThreadStore.createDraftThread(directVisualMessageTarget.threadId, directVisualMessageTarget.recipients, directVisualMessageTarget.threadTitle, directVisualMessageTarget.isGroup);
        }
        DirectMessageStore threadEntry = directThreadStore.findEntry(threadById.getThreadKey());
        DirectMessage messageByType;
        if (messageId != null) {
            messageByType = threadEntry.getMessageByType(DirectItemType.EXPIRING_MEDIA, messageId);
        } else {
            messageByType = threadEntry.getMessageForMedia(pendingMedia);
            if (messageByType == null) {
                ErrorLogger.getInstance().report("DirectShareHelper", "directMessage null", false, 1000);
                // The timestamp is the current time in milliseconds times 1000, that is
                // microseconds: 1,000 ms becomes 1,000,000.
                messageByType = DirectMessage.create(userSession.user, DirectItemType.EXPIRING_MEDIA, new DirectVisualMessage(pendingMedia), null, System.currentTimeMillis() * 1000L);
                messageByType.setDeliveryState(DeliveryState.UPLOADING);
            }
        }
        if (messageByType != null) {
            VisualMessageInfo visualMessageInfo;
            // The result maps are keyed the same way the thread was found: by the recipient id
            // list when the target has no thread id, otherwise by thread id.
            if (directVisualMessageTarget.threadId == null) {
                visualMessageInfo = map2.get(directVisualMessageTarget.getRecipientIds());
            } else {
                visualMessageInfo = map.get(directVisualMessageTarget.threadId);
            }
            SentMessageRecorder.save(userSession, threadById.getThreadKey(), messageByType, visualMessageInfo.itemId, visualMessageInfo.threadId, visualMessageInfo.timestamp);
        }
    }
}
