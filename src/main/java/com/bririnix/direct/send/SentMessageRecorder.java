/*
 * Stores the server item id and timestamp of a sent message in the thread store. It fetches the
 * thread when the store lacks it, or when a richer item arrives without realtime receiving. It
 * resyncs the thread on every call.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

/**
 * 发送成功后，由 REST/RTC 发送路径调用
 */
public final class SentMessageRecorder {
    public static void save(UserSession userSession, DirectThreadKey directThreadKey, DirectMessage directMessage, String itemId, String threadId, long timestampMillis) {
        DirectThreadStore directThreadStore = DirectThreadStore.getInstance(userSession);
        directThreadStore.updateMessageTimestamp(directThreadKey, directMessage, itemId, timestampMillis);
        // Items other than TEXT and LIKE need a full fetch when realtime receiving is off; any
        // item fetches when the store has no thread under the given id.
        boolean shouldFetchThread =
                (directMessage.itemType != DirectItemType.TEXT) && (directMessage.itemType != DirectItemType.LIKE);
        // The lookup and fetch use threadId while the update and sync use the key, so REST callers
        // pass the server's thread id here.
        if (directThreadStore.getThreadById(threadId) == null
                || (shouldFetchThread && (!RealtimeClientManager.getInstance(userSession).isReceivingRealtime()))) {
            ThreadLoader.fetchThread(userSession, threadId, true, null);
        }
        DirectInboxSyncer.getInstance(userSession).syncThread(directThreadKey);
    }
}
